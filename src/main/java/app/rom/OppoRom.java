/*
 * Lazily created singleton version source reading the ro.build.version.opporom system property
 * through ActivityNavigator.
 */
package app.rom;

import app.common.Logger;
import app.foregroundservice.ActivityNavigator;

public class OppoRom extends RomVersionProvider.NullRomVersion {


    public static final Logger LOG = new Logger(Logger.formatTag(""));

    public static OppoRom instance;

    /**
     * Double-checked locking: the class lock ensures only one caller that saw null creates the
     * instance.
     */
    public static OppoRom getInstance() {
        if (instance == null) {
            synchronized (OppoRom.class) {
                if (instance == null) {
                    instance = new OppoRom();
                }
            }
        }
        return instance;
    }

    @Override
    public String getVersion() {
        return ActivityNavigator.getSystemProperty("ro.build.version.opporom");
    }

}
