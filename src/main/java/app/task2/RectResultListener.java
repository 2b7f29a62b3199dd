/*
 * Turns each detection result into a new RectF built from its a_4 field and passes the whole list,
 * in order, to the owning task's callback if one is set.
 */
package app.task2;

import android.graphics.RectF;

import com.google.android.gms.tasks.OnSuccessListener;

import d.j.f.b.b.a;

import java.util.ArrayList;
import java.util.List;

public final class RectResultListener implements OnSuccessListener<List<a>> {
    public final RectDetectTask detector;

    public RectResultListener(RectDetectTask detector) {
        this.detector = detector;
    }

    @Override
    public final void onSuccess(List<a> faces) {
        ArrayList<RectF> rects = new ArrayList<>();
        for (a face : faces) {
            RectF rect = new RectF(face.a_4);
            rects.add(rect);
        }

        // An empty result still reaches the callback as an empty list.
        if (detector.callback != null) {
            detector.callback.onRectsReady(rects);
        }
    }
}
