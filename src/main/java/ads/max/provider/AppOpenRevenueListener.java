package ads.max.provider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.core.AdType;

public final class AppOpenRevenueListener implements MaxAdRevenueListener {
    public final AppOpenAdProvider.MaxAppOpenAdLoader loader;

    public AppOpenRevenueListener(AppOpenAdProvider.MaxAppOpenAdLoader maxAppOpenAdLoader) {
        this.loader = maxAppOpenAdLoader;
    }

    /**
     * The tag is read when revenue arrives, not when the listener is built. With no tag, nothing
     * is reported. A tag other than MaxAppOpenTag makes the cast throw.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader maxAppOpenAdLoader = this.loader;
        AppOpenAdProvider.MaxAppOpenAdLoader.MaxAdTag tag = maxAppOpenAdLoader.tag;
        if (tag != null) {
            MaxAppOpenTag maxTag = (MaxAppOpenTag) tag;
            MaxIlrdReportHelper.reportIlrd(maxTag.owner.appContext, AdType.AppOpen, maxAd, maxTag.scene, maxTag.owner.eventBus);
        }
    }
}
