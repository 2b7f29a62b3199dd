package d.h.a.h.c.a.a;

/** Stand-in for an xLog constant under its obfuscated name: the default date pattern of {d}. */
public class a {
    public static final String a_4 = "yyyy-MM-dd HH:mm:ss.SSS";
}
