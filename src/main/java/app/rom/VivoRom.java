/*
 * Lazily created singleton version source reading the ro.vivo.os.version system property through
 * ActivityNavigator, plus a static brand check.
 */
package app.rom;

import android.os.Build;

import app.common.Logger;
import app.foregroundservice.ActivityNavigator;

public class VivoRom extends RomVersionProvider.NullRomVersion {


    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }

    public static VivoRom instance;

    /**
     * Double-checked locking on the class lock.
     */
    public static VivoRom getInstance() {
        if (instance == null) {
            synchronized (VivoRom.class) {
                if (instance == null) {
                    instance = new VivoRom();
                }
            }
        }
        return instance;
    }

    @Override
    public String getVersion() {
        return ActivityNavigator.getSystemProperty("ro.vivo.os.version");
    }

    public static boolean isVivo() {
        // The model test is a case-sensitive substring match; the manufacturer test ignores case.
        return Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

}
