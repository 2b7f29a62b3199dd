/*
 * Bound to one shown app-open ad and its scene; each paid event goes to PaidEventReporter with
 * AdType.AppOpen, the ad's unit id and response info, and the provider's context and dispatcher.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.core.AdType;

public final class AppOpenPaidEventListener implements OnPaidEventListener {

    public final AppOpenAdProvider provider;
    public final AppOpenAd appOpenAd;
    public final String scene;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenAdProvider provider = this.provider;
        AppOpenAd ad = this.appOpenAd;
        String scene = this.scene;
        // The ad reference belongs to this listener, so reports still name the right unit after
        // the provider clears its cached ad.
        PaidEventReporter.report(provider.appContext, AdType.AppOpen, ad.getAdUnitId(), ad.getResponseInfo(), adValue, scene, provider.config);
    }

    public AppOpenPaidEventListener(AppOpenAdProvider outer, AppOpenAd ad, String scene) {
        this.provider = outer;
        this.appOpenAd = ad;
        this.scene = scene;
    }
}
