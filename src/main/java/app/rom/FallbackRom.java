/*
 * Version source whose getVersion returns an empty string instead of its parent's null.
 */
package app.rom;

import app.common.Logger;

public class FallbackRom extends RomVersionProvider.NullRomVersion {
    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }

    public static FallbackRom instance;

    @Override
    public String getVersion() {
        return "";
    }

}
