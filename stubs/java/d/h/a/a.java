package d.h.a;

import com.elvishew.xlog.LogConfiguration;

/**
 * Stand-in for xLog's log configuration under its obfuscated name; hands on to
 * com.elvishew.xlog.LogConfiguration.
 */
public class a {
    public final LogConfiguration configuration;

    a(LogConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Builder: a_4 is the lowest level printed, b the default tag. */
    public static class a_2 {
        public int a_4;
        public String b;

        public a a() {
            return new a(new LogConfiguration.Builder().logLevel(a_4).tag(b).build());
        }
    }
}
