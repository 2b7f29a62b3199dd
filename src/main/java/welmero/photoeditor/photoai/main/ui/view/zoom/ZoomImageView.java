/*
 * Pinch-zooms itself by multiplying its current scaleX by the detector's factor, clamping to 1–4
 * and applying the same value to both axes about the view's pivot.
 */
package welmero.photoeditor.photoai.main.ui.view.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the user can pinch to zoom, from its own size up to 4x.
 */
public class ZoomImageView extends AppCompatImageView {
    public final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Builds on the current scale, so zoom accumulates across gestures: 2 × 0.4 = 0.8
                // is clamped to 1.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consuming every touch keeps the whole pinch sequence going to the detector.
        return true;
    }
}
