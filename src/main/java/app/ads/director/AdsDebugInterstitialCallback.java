/*
 * Interstitial close callback for the debug screen: a show or a failed show is only logged to
 * AdsDebugActivity's logger, and a close is handed to AdCloseHelper.onClose with this callback.
 * The constructor ignores its activity.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdCloseHelper;
import app.ads.core.AdManager;

public class AdsDebugInterstitialCallback implements AdManager.AdCloseCallback {
    public AdsDebugInterstitialCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.log.debug("onAdFailedToShow interstitial ad");
    }

    @Override
    public void onAdShowed() {
        AdsDebugActivity.log.debug("onAdShowed interstitial ad");
    }

    @Override
    public void onAdClosed() {
        AdCloseHelper.onClose(this);
    }
}
