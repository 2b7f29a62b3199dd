/*
 * Listener action that passes its stored string to each listener's onAdShowFailed when
 * CallbackDispatcher.dispatchAll applies it.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class UnitIdStringCallback implements CallbackDispatcher.ListenerAction {
    public final String str;

    public UnitIdStringCallback(String str) {
        this.str = str;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener listener) {
        listener.onAdShowFailed(this.str);
    }
}
