/*
 * Builds a detector through y.y, feeds it the bitmap and reports the found rectangles to callback
 * via RectResultListener.
 */
package app.task2;

import android.graphics.Bitmap;
import android.graphics.RectF;

import d.j.b.f.e.k.y;
import d.j.f.b.a.a;
import d.j.f.b.b.c_2;
import d.j.f.b.b.d_2;

import java.util.List;

public class RectDetectTask implements Runnable {

    public RectCallback callback;

    public final Bitmap bitmap;

    public c_2 detectorClient = null;

    /**
     * The detectorClient argument is not stored; the field is assigned in run instead.
     */
    public RectDetectTask(c_2 detectorClient, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        d_2 detectorOption =
                new d_2(2,
                        1,
                        2,
                        2,
                        false,
                        0.1F,
                        null);
        detectorClient = y.y(detectorOption);
        a img = a.a(bitmap, 0);
        // callback is read only when the success listener fires, so it must be set before then; if
        // detection fails, no listener runs and callback gets nothing.
        detectorClient.S1(img).addOnSuccessListener(new RectResultListener(this));
    }

    public interface RectCallback {
        void onRectsReady(List<RectF> rects);
    }
}
