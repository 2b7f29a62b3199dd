package d.e.a.a;

import java.io.File;

/**
 * Stand-in for a utility library's file helper (obfuscated name): a() tells whether the file
 * exists.
 */
public final class c_2 {
    public static boolean a(File file) {
        return file != null && file.exists();
    }
}
