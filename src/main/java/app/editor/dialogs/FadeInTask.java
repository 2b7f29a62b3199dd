/*
 * Animates the fragment's toast layout from alpha 1 to alpha 0 over 600 ms.
 */
package app.editor.dialogs;

import android.view.animation.AlphaAnimation;

/**
 * Fades out the toast layout.
 */
public final class FadeInTask implements Runnable {

    public final EditorFragmentCallback holder;

    public FadeInTask(EditorFragmentCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        EditorFragmentCallback holder = this.holder;
        AlphaAnimation floatVal = new AlphaAnimation(1.0F, 0.0F);
        floatVal.setDuration(500 + 100);
        // Fill-after keeps the layout at alpha 0 once the animation ends, instead of letting it
        // snap back to opaque.
        floatVal.setFillAfter(true);
        holder.fragment.toastLayout.startAnimation(floatVal);
    }
}
