/*
 * Handler for a dynamic proxy. Calls named onConnectSuccess or onConnectFailure log the outcome
 * and return 1, and any other method returns -1 without logging.
 */
package app.ads.director;

import app.common.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class TapjoyInvocationHandler implements InvocationHandler {

    /**
     * Stateless, so one shared instance can back any number of proxies.
     */
    public static final TapjoyInvocationHandler INSTANCE = new TapjoyInvocationHandler();

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        Logger logger = AdDirector.log;
        Integer returnCode = 1;
        if (method.getName().equals("onConnectSuccess")) {
            AdDirector.log.info("Tapjoy init success");
        } else if (method.getName().equals("onConnectFailure")) {
            AdDirector.log.info("Tapjoy init failed");
        } else {
            returnCode = -1;
        }
        // Returned boxed as an Integer; for a proxied void method, the value is ignored.
        return returnCode;
    }
}
