/*
 * Counts days since install, with the install day itself counted as day 1.
 */
package app.util.init;

import android.content.Context;

import androidx.annotation.NonNull;

import app.storage.prefs.PrefStore;
import app.common.Logger;

public final class InstallDaysUtil {
    static {
        Logger.forClass(InstallDaysUtil.class);
    }

    public static long getInstallDays(@NonNull Context context) {
        // Example: 36 hours after install gives 1 + 1 = 2. A clock earlier than the stored time
        // still yields 1 through the max.
        return Math.max(1L, ((System.currentTimeMillis() - PrefStore.getInstallTime(context)) / 86400000) + 1);
    }
}
