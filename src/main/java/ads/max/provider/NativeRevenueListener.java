package ads.max.provider;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.core.AdType;

/**
 * Reports a native ad's revenue with the scene it was rendered for; the container gives the
 * context.
 */
public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final MaxNativeAdPresenter presenter;
    public final ViewGroup container;
    public final String scene;

    public NativeRevenueListener(MaxNativeAdPresenter presenter, ViewGroup container, String scene) {
        this.presenter = presenter;
        this.container = container;
        this.scene = scene;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxIlrdReportHelper.reportIlrd(container.getContext(), AdType.Native, maxAd, scene, presenter.adEventBus);
    }
}
