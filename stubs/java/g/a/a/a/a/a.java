package g.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import g.a.a.a.a.g.f_2;

/**
 * Stand-in for the GPU image renderer's front object (obfuscated name; a GPU renderer can't be
 * had here): a() applies filter c to bitmap d on the CPU.
 */
public class a {
    public final e_2 b = new e_2();
    public f_2 c = new f_2();
    public Bitmap d;

    public a(Context context) {
    }

    /** A new bitmap: d with filter c applied. */
    public Bitmap a() {
        return c.a(d);
    }
}
