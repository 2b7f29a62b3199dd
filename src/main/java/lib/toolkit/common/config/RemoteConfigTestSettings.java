package lib.toolkit.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.NamedPrefs;

/**
 * The remote-config test mode switch of the developer screen (test_enabled), in its own prefs file.
 */
public class RemoteConfigTestSettings {
    public static final NamedPrefs prefs = new NamedPrefs("remote_config_test");

    public static boolean isTestEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefs.name, 0);
        return preferences != null && preferences.getBoolean("test_enabled", false);
    }
}
