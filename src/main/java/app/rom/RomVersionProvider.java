/*
 * Declares RomVersionSource and NullRomVersion, whose getVersion returns null; the ROM classes in
 * this package extend it and override getVersion.
 */
package app.rom;

import app.common.Logger;

public class RomVersionProvider {

    public static RomVersionSource provider;

    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }

    public interface RomVersionSource {
        String getVersion();
    }

    public static class NullRomVersion implements RomVersionSource {
        @Override
        public String getVersion() {
            return null;
        }
    }
}
