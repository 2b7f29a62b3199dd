/*
 * Holds the provider, the banner view and the placement string that BannerLoadTask passes in as
 * adUnitId. On each paid event it reads the view's unit id and response info at that moment and
 * passes them to PaidEventReporter, together with the provider's app context and config.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.core.AdType;

/**
 * Forwards banner paid events to PaidEventReporter, together with the view's own unit id and
 * response info.
 */
public final class BannerPaidListener implements OnPaidEventListener {
    public final BannerAdProvider provider;
    public final AdView bannerView;
    public final String adUnitId;

    public BannerPaidListener(BannerAdProvider provider, AdView bannerView, String adUnitId) {
        this.provider = provider;
        this.bannerView = bannerView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        PaidEventReporter.report(provider.appContext, AdType.Banner, bannerView.getAdUnitId(), bannerView.getResponseInfo(), adValue, adUnitId, provider.config);
    }
}
