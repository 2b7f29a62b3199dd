/*
 * Holds a view with a path, paint, color, alpha and state flags, plus a reusable runnable that
 * redraws that view.
 */
package app.ads.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PathOverlayView {
    public View view;
    public Path path;
    public Paint paint;
    public int color;
    public int alpha = 0;
    public boolean invalidatePending = false;
    public boolean visible = true;
    public boolean enabled = true;

    // 清除待刷新标记并重绘视图
    public final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag before redrawing allows another request to be marked pending;
            // postInvalidate may be called from any thread, and a null view is skipped.
            invalidatePending = false;
            View view = PathOverlayView.this.view;
            if (view != null) {
                view.postInvalidate();
            }
        }
    };
}
