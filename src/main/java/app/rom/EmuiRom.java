/*
 * Version source reporting the ro.build.version.emui system property, read through
 * ActivityNavigator; isEmui reuses the same read.
 */
package app.rom;

import android.os.Build;
import android.text.TextUtils;

import app.common.Logger;
import app.foregroundservice.ActivityNavigator;

public class EmuiRom extends RomVersionProvider.NullRomVersion {
    public static EmuiRom instance;

    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }

    public static String readEmuiVersion() {
        return ActivityNavigator.getSystemProperty("ro.build.version.emui");
    }

    public static boolean isEmui() {
        // True when the property is non-empty (TextUtils.isEmpty treats null like zero length),
        // otherwise decided by a case-insensitive manufacturer comparison.
        return !TextUtils.isEmpty(readEmuiVersion()) || Build.MANUFACTURER.equalsIgnoreCase("");
    }

    @Override
    public String getVersion() {
        return readEmuiVersion();
    }

}
