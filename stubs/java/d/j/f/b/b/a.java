package d.j.f.b.b;

import android.graphics.Rect;

/**
 * Stand-in for the on-device face detector's found face (obfuscated name): a_4 is its box in the
 * picture's pixels.
 */
public class a {
    public final Rect a_4;

    public a(Rect box) {
        this.a_4 = box;
    }
}
