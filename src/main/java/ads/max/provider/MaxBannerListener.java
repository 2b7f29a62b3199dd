/*
 * Turns MAX banner view events for one scene into AdShowCallback calls. A display hands the caller
 * a MaxBannerView over the same MaxAdView and dispatches a SceneActionCallback for the scene. Load
 * and display failures both report onAdFailedToShow. Loaded, hidden and click events are only
 * logged, and expand and collapse are ignored.
 */
package ads.max.provider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import app.ads.core.AdManager;

public class MaxBannerListener implements MaxAdViewAdListener {
    public final MaxBannerAdProvider parent;
    public final String scene;
    public final AdManager.AdShowCallback listener;
    public final MaxAdView adView;


    public MaxBannerListener(MaxBannerAdProvider owner, String placement, AdManager.AdShowCallback showListener, MaxAdView maxAdView) {
        parent = owner;
        scene = placement;
        listener = showListener;
        adView = maxAdView;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        MaxBannerAdProvider.logger.info("==> onAdClicked, scene: " + scene);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MaxBannerAdProvider.logger.info("==> onAdDisplayFailed"
                + ", errCode: " + maxError.getCode() + ", errMsg: " + maxError.getMessage()
                + ", scene: " + scene);
        listener.onAdFailedToShow();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        MaxBannerAdProvider.logger.info("==> onAdDisplayed, scene: " + scene);
        // The caller gets the view wrapper only on display, not on load, so a banner that loads
        // but never displays produces no success callback.
        listener.onAdShowed(new MaxBannerAdProvider.MaxBannerView(adView, scene));
        parent.eventBus.dispatchAll(new SceneActionCallback(scene));
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        MaxBannerAdProvider.logger.info("==> onAdHidden, scene: " + scene);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        MaxBannerAdProvider.logger.info("==> onAdLoadFailed"
                + ", errCode: " + maxError.getCode() + ", errMsg: " + maxError.getMessage()
                + ", scene: " + scene);
        // A load failure is reported exactly like a display failure, so the caller cannot tell the
        // two apart.
        listener.onAdFailedToShow();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        MaxBannerAdProvider.logger.info("==> onAdLoaded, scene: " + scene);
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

}
