/*
 * Reads the "is_ads_enabled" flag from the private "ad_config" preferences; when the flag has
 * never been written, ads count as enabled.
 */
package app.ads.director;

import android.content.Context;
import android.content.SharedPreferences;

import app.NamedPrefs;

public class AdConfigPrefs {
    /**
     * Uses the same preference name that isAdsEnabled reads.
     */
    public static final NamedPrefs AD_CONFIG_PREFS = new NamedPrefs("ad_config");

    public static boolean isAdsEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean result = true;
        if (prefs != null) {
            result = prefs.getBoolean("is_ads_enabled", true);
        }
        return result;
    }
}
