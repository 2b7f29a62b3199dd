package core.common.app;

/**
 * Log level settings. Logger and xLog use the same level numbers (those of android.util.Log), so
 * a Logger level is passed to xLog as it is.
 */
public class LogSettings {

    public static int toLogLevel(int level) {
        return level;
    }
}
