package g.a.a.a.a;

import android.graphics.Bitmap;

import g.a.a.a.a.g.f_2;

/**
 * Stand-in for the GPU image renderer (obfuscated name). With no GL thread, d() runs its task at
 * once; the filter and bitmap it is given are only kept (the CPU stand-in renders in a.a()).
 */
public class e_2 {
    public f_2 filter;
    public Bitmap bitmap;

    public void d(Runnable task) {
        task.run();
    }

    public void e(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
    }
}
