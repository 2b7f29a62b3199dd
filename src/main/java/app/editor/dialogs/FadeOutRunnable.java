/*
 * Fades the given layout from fully opaque to transparent over 600 ms; fillAfter keeps it
 * invisible after the animation ends.
 */
package app.editor.dialogs;

import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

public final class FadeOutRunnable implements Runnable {
    public final RelativeLayout layout;

    public FadeOutRunnable(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        RelativeLayout layout = this.layout;
        int i = SaveResultDialogFragment.DEFAULT_VALUE;
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(600);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
    }
}
