package core.common.app.config;

import android.content.Context;

import app.storage.prefs.PrefStore;

/** The install source recorded from the Play install referrer; "unknown" until recorded. */
public class InstallSourceHelper {

    public static String getInstallSource(Context context) {
        return PrefStore.MAIN_PREFS.getString(context, "install_source", "unknown");
    }

    public static void setInstallSource(Context context, String source) {
        PrefStore.MAIN_PREFS.putString(context, "install_source", source);
    }
}
