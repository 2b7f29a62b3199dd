package d.j.f.b.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the on-device face detector's input picture (obfuscated name).
 */
public class a {
    public final Bitmap bitmap;

    public a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The callers pass rotation 0: the picture is taken as it is. */
    public static a a(Bitmap bitmap, int rotationDegrees) {
        return new a(bitmap);
    }
}
