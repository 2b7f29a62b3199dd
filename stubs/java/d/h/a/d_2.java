package d.h.a;

import com.elvishew.xlog.XLog;

/** Stand-in for xLog's entry point under its obfuscated name; hands on to com.elvishew.xlog.XLog. */
public class d_2 {

    /** Starts xLog with the configuration and printers. */
    public static void b(a config, d.h.a.i.b_2... printers) {
        XLog.init(config.configuration, printers);
    }
}
