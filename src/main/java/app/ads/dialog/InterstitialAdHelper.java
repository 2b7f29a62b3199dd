/*
 * Static helpers for interstitial ads. canShowAd decides whether an ad may be shown, and showAd
 * hands it to AdManager's interstitial presenter, turning close, show-failure and shown events
 * into InterstitialCallback calls.
 */
package app.ads.dialog;

import android.app.Activity;
import android.content.Context;

import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.billing.LicenseChecker;
import app.common.Logger;

public class InterstitialAdHelper {
    public static final Logger LOG = new Logger("AdsInterstitialHelper");

    public interface InterstitialCallback {
        /**
         * Called with true when the ad is closed, or with false when it failed to show.
         *
         * @param isAdShowedSuccess Whether the ad was shown and then closed.
         */
        void onResult(boolean isAdShowedSuccess);

        void onAdShowed();
    }

    public static boolean isAdReady() {
        return AdManager.getInstance().isInterstitialReady();
    }

    /**
     * All three checks must hold and are evaluated in order, so a licensed user gets false without
     * AdManager being queried.
     */
    public static boolean canShowAd(Context context, String placementName) {
        return !(LicenseChecker.getInstance(context).isLicensed())
                && AdManager.getInstance().isAdAvailable(AdType.Interstitial, placementName)
                && isAdReady();
    }

    public static void showAd(Activity activity, String placementName, InterstitialCallback callback) {
        AdManager adManager = AdManager.getInstance();
        // The callback may be null; each event checks it, so showAd also works with no listener.
        AdManager.AdCloseCallback closeCallback = new AdManager.AdCloseCallback() {
            @Override
            public void onAdClosed() {
                LOG.debug("onAdClosed");
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onAdFailedToShow() {
                LOG.debug("onAdFailedToShow");
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onAdShowed() {
                LOG.debug("onAdShowed");
                if (callback != null) {
                    callback.onAdShowed();
                }
            }
        };
        // Without a config or a presenter, nothing is shown and onResult(false) is delivered
        // synchronously, before showAd returns.
        if (adManager.config != null) {
            AdManager.InterstitialPresenter provider = adManager.interstitialPresenter;
            if (provider != null) {
                provider.show(activity, placementName, closeCallback);
                // Returning here keeps the failure call below from also firing after a successful
                // hand-off.
                return;
            }
        }
        closeCallback.onAdFailedToShow();
    }
}
