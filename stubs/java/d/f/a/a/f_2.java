package d.f.a.a;

import android.annotation.SuppressLint;

/**
 * Stand-in for a device-ROM detection helper under a shrunk name: the brand names of each ROM
 * family (the first one names it), the detected ROM ({@link #u}) and system-property reading.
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
    /** The detected ROM, null until detected. */
    public static a u;

    private f_2() {
    }

    /** Whether the brand or the manufacturer is one of the names. */
    public static boolean b(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /** The system property, "" when unset or unreadable. */
    @SuppressLint("PrivateApi")
    public static String a(String key) {
        if (key.isEmpty()) {
            return "";
        }
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }

    /** A ROM: its family name and version. */
    public static final class a {
        public String a_4;
        public String b;
    }
}
