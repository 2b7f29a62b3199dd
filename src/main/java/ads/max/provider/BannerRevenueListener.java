/*
 * Forwards each paid-revenue event from a MAX banner to MaxIlrdReportHelper.reportIlrd, tagged as
 * a banner and carrying the scene and the provider's event bus that MaxBannerLoadTask captured
 * when it built the listener.
 */
package ads.max.provider;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.core.AdType;

public final class BannerRevenueListener implements MaxAdRevenueListener {
    public final MaxBannerAdProvider provider;
    public final ViewGroup container;
    public final String scene;

    public BannerRevenueListener(MaxBannerAdProvider providerPresenter, ViewGroup container, String scene) {
        this.provider = providerPresenter;
        this.container = container;
        this.scene = scene;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxBannerAdProvider maxBannerAdProvider = this.provider;
        ViewGroup viewGroup = this.container;
        String scene = this.scene;
        // The container is only used for its context, which reportIlrd needs for the country
        // lookup; the container is read when revenue arrives.
        MaxIlrdReportHelper.reportIlrd(viewGroup.getContext(), AdType.Banner, maxAd, scene, maxBannerAdProvider.eventBus);
    }
}
