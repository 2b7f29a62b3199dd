/*
 * Built once per interstitial show, so the activity and scene it captures match that show; each
 * revenue callback forwards to MaxIlrdReportHelper on the provider's adEventBus.
 */
package ads.max.provider;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.core.AdType;

/**
 * Reports an interstitial's revenue with the scene of the show that earned it.
 */
public final class InterstitialRevenueListener implements MaxAdRevenueListener {
    public final MaxInterstitialAdProvider provider;
    public final Activity activity;
    public final String scene;

    public InterstitialRevenueListener(MaxInterstitialAdProvider provider, Activity activity, String scene) {
        this.provider = provider;
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // The captured activity serves as the context for the report.
        MaxIlrdReportHelper.reportIlrd(activity, AdType.Interstitial, maxAd, scene, provider.adEventBus);
    }
}
