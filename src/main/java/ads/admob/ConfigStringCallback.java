/*
 * Listener action that passes its stored string to each listener's onAdRewarded when
 * CallbackDispatcher.dispatchAll applies it.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class ConfigStringCallback implements CallbackDispatcher.ListenerAction {
    public final String str;

    public ConfigStringCallback(String str) {
        this.str = str;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener listener) {
        listener.onAdRewarded(this.str);
    }
}
