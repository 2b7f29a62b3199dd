package d.e.a.a;

import java.lang.reflect.Method;

/**
 * Stand-in for a utility library's phone-maker helper (obfuscated name), read by the caller's own
 * maker detection: the name groups by maker (the first name of a group is the maker's name), the
 * cached result u, a() reading a system property and b() matching brand or manufacturer against a
 * group.
 */
public final class f_2 {
    public static final String[] a_4 = {"huawei"};
    public static final String[] b = {"vivo"};
    public static final String[] c = {"xiaomi"};
    public static final String[] d_4 = {"oppo"};
    public static final String[] e = {"leeco", "letv"};
    public static final String[] f = {"360", "qiku"};
    public static final String[] g = {"zte"};
    public static final String[] h = {"oneplus"};
    public static final String[] i = {"nubia"};
    public static final String[] j = {"coolpad", "yulong"};
    public static final String[] k = {"lg", "lge"};
    public static final String[] l = {"google"};
    public static final String[] m = {"samsung"};
    public static final String[] n = {"meizu"};
    public static final String[] o = {"lenovo"};
    public static final String[] p = {"smartisan"};
    public static final String[] q = {"htc"};
    public static final String[] r = {"sony"};
    public static final String[] s = {"gionee", "amigo"};
    public static final String[] t = {"motorola"};
    public static a u;

    /** The detected maker name (a_4) and system version (b). */
    public static final class a {
        public String a_4;
        public String b;
    }

    /** The system property's value, "" when unset or unreadable. */
    public static String a(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, name, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean b(String brand, String manufacturer, String... names) {
        for (String name : names) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
