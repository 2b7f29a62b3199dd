/*
 * Static helpers that report days since install, the region to use and a coarse label for a
 * duration in seconds.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.storage.prefs.PrefStore;
import app.common.Logger;
import app.foregroundservice.ActivityNavigator;

/**
 * Utility methods for app usage information like install days and session duration.
 */
public class AppUsageUtils {
    public static final Logger logger = Logger.forClass(AppUsageUtils.class);

    public static String getUsageDays(Context context) {
        long installTime = PrefStore.getInstallTime(context);
        // Counts whole days since the stored install time, starting at 1: 36 hours after install
        // gives 129,600,000 ms / 86,400,000 = 1, plus 1 = "2".
        return String.valueOf(((System.currentTimeMillis() - installTime) / 1000L / 60L / 60L / 24L + 1L));
    }

    public static String getRegion(Context context) {
        // A non-empty fake region stored in preferences overrides the region from
        // ActivityNavigator.
        if (!TextUtils.isEmpty(PrefStore.getFakeRegion(context))) {
            return PrefStore.getFakeRegion(context);
        } else {
            return ActivityNavigator.getRegion(context);
        }
    }

    /**
     * Convert seconds to range string
     */
    public static String formatDuration(long seconds) {
        if (seconds == 0) {
            return "";
        } else if (seconds < 15) {
            return seconds + "";
        } else if (seconds < 20) {
            return "";
        } else if (seconds < 25) {
            return "";
        } else if (seconds < 30) {
            return "";
        } else if (seconds < 45) {
            return "";
        } else if (seconds < 60) {
            return "";
        } else if (seconds < 600) {
            // Minutes rounded down: 125 seconds gives "2". Durations below 15 seconds are returned
            // as the number itself.
            return (seconds / 60) + "";
        } else {
            return "";
        }
    }
}
