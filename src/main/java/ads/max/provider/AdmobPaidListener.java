/*
 * Reports AdMob paid events for a shown app-open ad as impression-level revenue. It takes the
 * owning provider and the scene from the loader's tag and converts the micro-unit value to
 * currency units. It then names the precision type and passes everything, with the ad's response
 * id and unit id, to MaxIlrdReportHelper. Nothing is reported while the tag is null.
 */
package ads.max.provider;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.core.AdType;

public final class AdmobPaidListener implements OnPaidEventListener {
    public final AppOpenAdProvider.AdmobAppOpenAdLoader loader;
    public final AppOpenAd appOpenAd;

    public AdmobPaidListener(AppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader, AppOpenAd appOpenAd) {
        this.loader = admobAppOpenAdLoader;
        this.appOpenAd = appOpenAd;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        AppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader = this.loader;
        AppOpenAd appOpenAd = this.appOpenAd;
        AppOpenAdProvider.AdmobAppOpenAdLoader.AdTag adTag = admobAppOpenAdLoader.tag;
        if (adTag != null) {
            // The provider assigns only AdmobAppOpenTag to this tag, which is why the cast holds.
            AdmobAppOpenTag admobTag = (AdmobAppOpenTag) adTag;
            AppOpenAdProvider provider = admobTag.owner;
            String scene = admobTag.scene;
            Context context = provider.appContext;
            AdType adType = AdType.AppOpen;
            String responseInfo = appOpenAd.getResponseInfo().getResponseId();
            String adUnitId = appOpenAd.getAdUnitId();
            // Micros are millionths of the currency unit, so 2,500,000 micros becomes 2.5.
            double valueMicros = ((double) adValue.getValueMicros()) * 1.0d;
            double d = valueMicros / 1000000.0d;
            // Precision codes map 1 to estimated, 2 to publisher_defined and 3 to exact; any other
            // value, including 0, maps to undefined.
            int precisionType = adValue.getPrecisionType();
            final String precisionStr;
            if (precisionType == 1) {
                precisionStr = "estimated";
            } else if (precisionType != 2) {
                if (precisionType != 3) {
                    precisionStr = "undefined";
                } else {
                    precisionStr = "exact";
                }
            } else {
                precisionStr = "publisher_defined";
            }
            MaxIlrdReportHelper.reportAdmobIlrd(context, adType, responseInfo, "app_open_unit", adUnitId, d, adValue.getCurrencyCode(), precisionStr, scene, provider.eventBus);
        }
    }
}
