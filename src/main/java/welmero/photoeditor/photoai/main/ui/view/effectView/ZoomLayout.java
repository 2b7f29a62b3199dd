/*
 * Zooms and pans its first child. The child is scaled about its left edge and shifted left by
 * translationX, which stays between 0 and width × (scale − 1). Pinches go to a
 * ScaleGestureDetector, and drags go to a GestureDetector only while zoomed. Both call notifyZoom,
 * which applies the values to the child and reports them. Multi-finger touches are intercepted
 * from children; single touches pass down.
 */
package welmero.photoeditor.photoai.main.ui.view.effectView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Container of the before/after picture: pinching zooms it (1x to 4x) and dragging moves it
 * sideways; each change is reported as the scale and the horizontal offset.
 */
public class ZoomLayout extends FrameLayout {
    public float scale = 1f;
    public float translationX = 0f;
    public OnZoomChangeListener listener;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector scrollDetector;

    public interface OnZoomChangeListener {
        void onZoomChanged(float scale, float translationX);
    }

    public ZoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Clamped to 1–4: 3.5 × 1.5 = 5.25 becomes 4, and 1.2 × 0.5 = 0.6 becomes 1.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                // Re-clamps the offset when zooming out: width 1000, scale 1.5 gives a limit of
                // 500, so an offset of 800 becomes 500.
                translationX = Math.max(0f, Math.min(getWidth() * (scale - 1f), translationX));
                notifyZoom();
                return true;
            }
        });
        scrollDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // The picture can move at most the width it gained by zooming.
                float limit = getWidth() * (scale - 1f);
                // distanceX is positive when the finger moves left, so the offset grows and the
                // child, drawn at −translationX, moves left with the finger.
                translationX = Math.max(0f, Math.min(limit, translationX + distanceX));
                notifyZoom();
                return true;
            }
        });
    }

    public void setZoomLayoutGestureListener(OnZoomChangeListener listener) {
        this.listener = listener;
    }

    public final void notifyZoom() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // A pivot at 0 makes scaling grow rightward from the left edge, which is what the 0 to
            // width × (scale − 1) offset range assumes.
            child.setPivotX(0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(-translationX);
        }
        if (listener != null) {
            listener.onZoomChanged(scale, translationX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Two fingers belong to the zoom; single touches go on to the split line.
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are ignored at 1x, where the limit is 0 anyway.
        if (scale > 1f) {
            scrollDetector.onTouchEvent(event);
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }
}
