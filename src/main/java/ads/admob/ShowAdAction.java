/*
 * Listener action that passes its stored ILRDInfo to the given listener's onAdLoaded whenever the
 * dispatcher applies it.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;
import app.ads.core.ILRDInfo;

public final class ShowAdAction implements CallbackDispatcher.ListenerAction {
    public final ILRDInfo eventData;

    public ShowAdAction(ILRDInfo eventData) {
        this.eventData = eventData;
    }

    @Override
    public void dispatch(AdManager.AdEventListener listener) {
        listener.onAdLoaded(eventData);
    }
}
