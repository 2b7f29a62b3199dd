/*
 * Turns MAX and AdMob revenue events into ILRDInfo records and dispatches each one to every
 * listener on the given CallbackDispatcher as a ShowAdAction. reportIlrd normalizes the mediated
 * network name and drops ads served by AdMob, whose revenue is reported through reportAdmobIlrd
 * instead. Both paths tag their records with the country code from getCountryCode2.
 */
package ads.max.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import app.common.Logger;

import ads.admob.ShowAdAction;
import app.ads.core.AdType;
import app.ads.core.CallbackDispatcher;
import app.ads.core.ILRDInfo;

import java.util.Locale;
import java.util.UUID;

public class MaxIlrdReportHelper {
    public static final Logger logger = new Logger("MaxILRDReportHelper");

    /**
     * Prefers the country from the AppLovin SDK configuration and falls back to the device
     * locale's country, upper-cased either way. The result can be empty when the locale has no
     * country.
     */
    public static String getCountryCode2(Context context) {
        String country = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        if (!TextUtils.isEmpty(country)) {
            return country.toUpperCase();
        }
        return Locale.getDefault().getCountry().toUpperCase();
    }

    public static void reportAdmobIlrd(Context context, AdType adType, String impressionId, String maxUnitId, String adUnitId, double revenue, String currency, String revenuePrecision, String scene, CallbackDispatcher adEventBus) {
        Logger logger2 = logger;
        logger2.info("==> reportAdmobILRD, adType: " + adType + ", maxUnitId: " + maxUnitId + ", admobUnitId: " + adUnitId + ", revenue: " + revenue + ", revenuePrecision: " + revenuePrecision + ", scene: " + scene);
        // An empty impression id or scene becomes "Unknown". The network is fixed for this AdMob
        // pingback path.
        ILRDInfo ilrdInfo = new ILRDInfo("max", "admob_pingback", !TextUtils.isEmpty(impressionId) ? impressionId : "Unknown", getCountryCode2(context), "admob_native", maxUnitId, adUnitId, adType, null, currency, revenue, revenuePrecision, TextUtils.isEmpty(scene) ? "Unknown" : scene);
        adEventBus.dispatchAll(new ShowAdAction(ilrdInfo));
    }

    public static void reportIlrd(Context context, AdType adType, MaxAd maxAd, @NonNull String scene, CallbackDispatcher adEventBus) {
        Logger logger2 = logger;
        logger2.info("==> reportILRD, adType: " + adType + ", adUnitId: " + maxAd.getAdUnitId() + ", getNetworkName: " + maxAd.getNetworkName());
        String network = maxAd.getNetworkName();
        if (network != null) {
            String network2 = network.toLowerCase().replaceAll("\u0131", "i");
            if (network2.endsWith("_network")) {
                network2 = network2.replace("_network", "");
            }
            // For example, "AdMob_Network" becomes "admob_network", then "admob", then
            // "admob_native", and the check below then skips reporting it.
            if (network2.contains("admob")) {
                network2 = "admob_native";
            } else if (network2.contains("applovin")) {
                network2 = "applovin_sdk";
            } else if (network2.contains("unity")) {
                network2 = "unity";
            }
            network = network2;
        }
        if (network != null && network.toLowerCase(Locale.US).contains("admob")) {
            logger.info("Support Admob Pingback, let Admob report ILRD");
        } else {
            // Non-AdMob revenue gets a random UUID as its impression id and is always reported in
            // USD, with the network placement passed as the second unit id.
            ILRDInfo ilrdInfo = new ILRDInfo("max", "applovin_max_ilrd", UUID.randomUUID().toString(), getCountryCode2(context), network != null ? network : "Unknown", maxAd.getAdUnitId(), maxAd.getNetworkPlacement(), adType, null, "USD", maxAd.getRevenue(), maxAd.getRevenuePrecision(), scene);
            adEventBus.dispatchAll(new ShowAdAction(ilrdInfo));
        }
    }
}
