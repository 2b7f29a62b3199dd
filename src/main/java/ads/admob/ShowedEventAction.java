/*
 * Listener action that calls onAdDismissed with its stored string; the interstitial provider
 * creates it with the scene once the ad shows.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class ShowedEventAction implements CallbackDispatcher.ListenerAction {
    public final String adUnitId;

    public ShowedEventAction(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void dispatch(AdManager.AdEventListener listener) {
        listener.onAdDismissed(adUnitId);
    }
}
