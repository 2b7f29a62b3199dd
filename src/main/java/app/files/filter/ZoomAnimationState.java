/*
 * Holds the timing and endpoints of one zoom animation. start records them and computes a
 * duration; isFinished stays true until start is first called.
 */
package app.files.filter;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ZoomAnimationState {
    public boolean isFinished = true;
    public int duration;
    public Interpolator interpolator;
    public float endValue;
    public int scrollRange;
    public float startValue;
    public int startOffset;
    public long startTime;

    public void start(float f, float f2, int i, int i2, Interpolator interpolator) {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        startValue = f;
        endValue = f2;
        startOffset = i;
        scrollRange = i2;
        // Duration grows with the zoom ratio, capped at a ratio of 4
        float f3 = f2 > f ? f2 / f : f / f2;
        if (f3 > 4.0f) f3 = 4.0f;
        // Example: zooming from 1 to 2 gives a ratio of 2, and sqrt(7200) is about 84.9, so the
        // duration is 304 ms. The cap of 4 limits any zoom to 220 + 120 = 340 ms.
        this.duration = (int) (220.0d + Math.sqrt(f3 * 3600.0f));
        isFinished = false;
    }
}
