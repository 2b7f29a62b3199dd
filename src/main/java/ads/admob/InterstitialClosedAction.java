/*
 * Listener action that calls onInterstitialAdClosed with its stored string, which the interstitial
 * provider supplies as the scene on dismissal.
 */
package ads.admob;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class InterstitialClosedAction implements CallbackDispatcher.ListenerAction {
    public final String adUnitId;

    public InterstitialClosedAction(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void dispatch(AdManager.AdEventListener listener) {
        listener.onInterstitialAdClosed(adUnitId);
    }
}
