/*
 * After layout, places the remove-watermark layout relative to where the image sits once it is
 * scaled to fit inside imageView.
 */
package app.editor.dialogs;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.luck.picture.lib.tools.ScreenUtils;

public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SaveResultDialogFragment host;

    public PreviewLayoutListener(SaveResultDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters once the view has a non-zero size; while both sizes are zero it
        // stays registered and runs again on the next layout pass.
        if (this.host.imageView.getWidth() > 0 || this.host.imageView.getHeight() > 0) {
            this.host.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Fit scale is the smaller of the width and height ratios. Example: a 1000x800 view and a
        // 2000x1000 image give min(0.5, 0.8) = 0.5.
        float scale = Math.min((((float) this.host.imageView.getWidth()) * 1.0f) / (((float) this.host.imageWidth) * 1.0f), (((float) this.host.imageView.getHeight()) * 1.0f) / (((float) this.host.imageHeight) * 1.0f));
        // Vertical gap above the scaled image; in the example, (800 - 1000*0.5) / 2 = 150, and
        // left is (1000 - 2000*0.5) / 2 = 0.
        int top = (int) ((((float) this.host.imageView.getHeight()) - (((float) this.host.imageHeight) * scale)) / 2.0f);
        int left = (int) ((((float) this.host.imageView.getWidth()) - (((float) this.host.imageWidth) * scale)) / 2.0f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.host.removeWatermarkLayout.getLayoutParams();
        // A negative gap is replaced by a 15dp offset, or by 0 when there is no context to convert
        // dp.
        if (top < 0) {
            if (this.host.getContext() != null) {
                top = ScreenUtils.dip2px(this.host.getContext(), 15.0f);
            } else {
                top = 0;
            }
        }
        if (left < 0) {
            left = 0;
        }
        if (this.host.getContext() != null) {
            // The negative top margin lifts the layout by the gap plus 15dp. In the example at a
            // density of 3, that is -(150 + 45) = -195px. Equal side margins make it match the
            // image's drawn width.
            params.setMargins(left, (-top) - ScreenUtils.dip2px(this.host.getContext(), 15.0f), left, 0);
        } else {
            params.setMargins(left, -top, left, 0);
        }
        this.host.removeWatermarkLayout.setLayoutParams(params);
    }
}
