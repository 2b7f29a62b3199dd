package app.common;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Tagged logger of the app. MainApplication fills the class-to-tag table, sets the switches and
 * starts xLog (console and file printers), which prints what passes here. Levels are those of
 * android.util.Log (VERBOSE 2 to ERROR 6); a message below minLevel is dropped, and nothing is
 * printed while the logger is not enabled.
 */
public class Logger {

    /** Tag of each class, filled by MainApplication.attachBaseContext. */
    public static final Map<Class<?>, String> tagMap = new HashMap<>();
    public static String prefix = "";
    /** Tag printed for a logger whose own tag is empty. */
    public static String defaultTag = "";
    public static volatile boolean enabled;
    public static boolean debugMode;
    public static volatile int minLevel;

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Logger with the tag the table holds for the class, else the class's simple name. */
    public static Logger forClass(Class<?> cls) {
        String tag = tagMap.get(cls);
        return new Logger(tag != null ? tag : formatTag(cls.getSimpleName()));
    }

    public static String formatTag(String name) {
        return prefix + name;
    }

    public static void setLevel(int level) {
        minLevel = level;
    }

    public void debug(String message) {
        print(Log.DEBUG, message, null);
    }

    public void debug(String message, Throwable error) {
        print(Log.DEBUG, message, error);
    }

    public void info(String message) {
        print(Log.INFO, message, null);
    }

    public void info(String message, Throwable error) {
        print(Log.INFO, message, error);
    }

    public void warn(String message) {
        print(Log.WARN, message, null);
    }

    public void warn(String message, Throwable error) {
        print(Log.WARN, message, error);
    }

    public void error(String message) {
        print(Log.ERROR, message, null);
    }

    public void error(String message, Throwable error) {
        print(Log.ERROR, message, error);
    }

    private void print(int level, String message, Throwable error) {
        if (!enabled || level < minLevel) {
            return;
        }
        com.elvishew.xlog.Logger.Builder printer = XLog.tag(TextUtils.isEmpty(tag) ? defaultTag : tag);
        if (error == null) {
            printer.log(level, message);
        } else {
            printer.log(level, message, error);
        }
    }
}
