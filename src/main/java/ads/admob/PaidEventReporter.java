/*
 * A stateless static helper: each call derives the revenue, a precision label and the response id
 * from the SDK objects, logs them, and sends one record through the given dispatcher.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.core.AdType;
import app.ads.core.CallbackDispatcher;
import app.ads.core.ILRDInfo;
import app.common.Logger;

import java.util.Locale;

/**
 * Turns an AdMob paid event into an impression-level revenue record and dispatches it to every
 * listener, as MaxIlrdReportHelper does for MAX.
 */
public final class PaidEventReporter {
    public static final Logger LOG = new Logger("AdmobPaidEventReporter");

    public static void report(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo, AdValue adValue, String scene, CallbackDispatcher dispatcher) {
        // Micros to currency units: 1,250,000 micros gives 1.25.
        double revenue = adValue.getValueMicros() / 1000000.0d;
        int precisionType = adValue.getPrecisionType();
        // Precision codes 1, 2 and 3 map to their labels; any other code, such as 0, becomes
        // "undefined".
        String precision = precisionType == 1 ? "estimated" : precisionType == 2 ? "publisher_defined" : precisionType == 3 ? "exact" : "undefined";
        // A missing ResponseInfo gives a null id, which is recorded as "Unknown", the same as an
        // empty id.
        String responseId = responseInfo != null ? responseInfo.getResponseId() : null;
        LOG.debug("==> report, adType: " + adType + ", adUnitId: " + adUnitId + ", revenue: " + revenue + ", precision: " + precision + ", scene: " + scene);
        // The country comes from the device's default locale, not from the ad response; the ad
        // unit id fills two fields, and an empty scene is recorded as "Unknown".
        ILRDInfo ilrdInfo = new ILRDInfo("admob", "admob_pingback", TextUtils.isEmpty(responseId) ? "Unknown" : responseId,
                Locale.getDefault().getCountry().toUpperCase(), "admob_native", adUnitId, adUnitId, adType, null, adValue.getCurrencyCode(),
                revenue, precision, TextUtils.isEmpty(scene) ? "Unknown" : scene);
        dispatcher.dispatchAll(new ShowAdAction(ilrdInfo));
    }
}
