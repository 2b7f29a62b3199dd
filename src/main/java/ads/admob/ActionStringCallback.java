/*
 * Listener action that passes its stored string to each listener's onAdLoadStarted when
 * CallbackDispatcher.dispatchAll applies it.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class ActionStringCallback implements CallbackDispatcher.ListenerAction {
    public final String str;

    public ActionStringCallback(String str) {
        this.str = str;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener listener) {
        listener.onAdLoadStarted(this.str);
    }
}
