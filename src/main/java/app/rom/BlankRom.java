/*
 * NullRomVersion subclass whose getVersion reads a system property through ActivityNavigator
 * rather than returning null.
 */
package app.rom;

import app.common.Logger;
import app.foregroundservice.ActivityNavigator;

public class BlankRom extends RomVersionProvider.NullRomVersion {
    public static BlankRom instance;

    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }

    @Override
    public String getVersion() {
        return ActivityNavigator.getSystemProperty("");
    }

}
