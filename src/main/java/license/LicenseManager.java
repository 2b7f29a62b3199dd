package license;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;

import license.model.IntroPrice;

import org.json.JSONException;
import org.json.JSONObject;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Static side of the licensing library: the parameters the application hands over at start, the
 * public key store purchases are checked with, the fields of a purchase, and the texts of periods
 * and prices.
 */
public class LicenseManager {
    public static ParamsCallback paramsCallback;
    /** Set when a purchase was recorded, so that the next price load checks the inventory again. */
    public static volatile boolean licenseCheckRequired;

    public static boolean isInitialized() {
        return paramsCallback != null;
    }

    public static void refreshLicenseStatus() {
        licenseCheckRequired = true;
    }

    public static boolean isLicenseCheckRequired() {
        return licenseCheckRequired;
    }

    /** The store's public key (base64) of the app, null when the application gives none. */
    public static String getPublicKey() {
        return paramsCallback == null ? null : paramsCallback.getPublicKey();
    }

    /** The product id in the purchase's JSON. */
    public static String productIdOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.a).optString("productId", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getSignature(Purchase purchase) {
        return purchase.b;
    }

    /** The period, e.g. "week", "3 months" or "Lifetime". */
    public static String formatPeriod(Context context, IntroPrice period) {
        int[] units = {R.plurals.license_period_day, R.plurals.license_period_week, R.plurals.license_period_month, R.plurals.license_period_year};
        if (period == null || period.type < 1 || period.type > 4) {
            return context.getString(R.string.license_period_lifetime);
        }
        return context.getResources().getQuantityString(units[period.type - 1], period.periods, period.periods);
    }

    /** The price for the period, e.g. "$4.99 / week"; a one-time price stays as it is. */
    public static String formatPrice(Context context, IntroPrice period, String price) {
        if (period == null || period.type < 1 || period.type > 4) {
            return price;
        }
        return context.getString(R.string.license_price_per_period, price, formatPeriod(context, period));
    }

    public static void dismissDialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * The application's parameters for the library.
     */
    public interface ParamsCallback {
        /** The store's public key of the app (base64); the application gives none here. */
        default String getPublicKey() {
            return null;
        }
    }
}
