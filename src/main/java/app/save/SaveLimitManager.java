/*
 * Decides whether a user without a license may still save, and keeps the daily free-save counter
 * in PrefStore. isSaveLimitReached refills the counter once per calendar day from remote config
 * and reports when it is used up. consumeFreeSave takes one save off the same counter.
 */
package app.save;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import app.config.RemoteConfig;

import java.util.Calendar;

public class SaveLimitManager {
    public static volatile SaveLimitManager INSTANCE;
    public final Context appContext;

    public SaveLimitManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance. Only the application
     * context is kept, so passing an activity does not hold on to it.
     */
    public static SaveLimitManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SaveLimitManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SaveLimitManager(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Decrements without a lower bound, so extra calls can push the stored count below zero, which
     * isSaveLimitReached still treats as reached.
     */
    public void consumeFreeSave() {
        int current = PrefStore.getFreeSaveCount(appContext);
        PrefStore.setFreeSaveCount(appContext, current - 1);
    }

    public boolean isSaveLimitReached() {

        // The checks run in order: a licensed user, the remote switch turned off, or the no-limit
        // preference each return false before the counter is read.
        if (LicenseChecker.getInstance(appContext).isLicensed()) {
            return false;
        }
        if (!RemoteConfig.getInstance().getBoolean(RemoteConfig.getInstance().resolveKey("app_SaveCountLimitEnabled"), true)) {
            return false;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (!(prefs != null && prefs.getBoolean("enable_save_count_no_limit",false))) {
            Calendar calendar = Calendar.getInstance();
            // The day key joins the year, the zero-based month and the day of month as unpadded
            // numbers. Any change from the stored key refills the counter to app_FreeNumberPerDay
            // (default 3) and stores the new key.
            String today = calendar.get(Calendar.YEAR) +  String.valueOf(calendar.get(Calendar.MONTH)) + calendar.get(Calendar.DAY_OF_MONTH);
            SharedPreferences lastPrefs = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            String last = lastPrefs != null ? lastPrefs.getString("last_save_date", "190011") : "190011";
            if (!last.equals(today)) {
                PrefStore.setFreeSaveCount(appContext,(int) RemoteConfig.getInstance().getLong("app_FreeNumberPerDay", 3));
                SharedPreferences.Editor editor = PrefStore.edit(appContext);
                if (editor != null) {
                    editor.putString("last_save_date", today);
                    editor.apply();
                }
            }

            return PrefStore.getFreeSaveCount(appContext) <= 0;
        }
        return false;
    }
}
