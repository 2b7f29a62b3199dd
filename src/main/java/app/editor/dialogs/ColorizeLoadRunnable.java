/*
 * Decodes the two colorize drawables into GuideFragment's bitmap fields. It then posts
 * ColorizeApplyRunnable through MainThreadPoster so the comparison view is updated there.
 */
package app.editor.dialogs;

import app.util.BitmapUtils;
import app.thread.MainThreadPoster;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class ColorizeLoadRunnable implements Runnable {
    public final GuideFragment guideFragment;

    public ColorizeLoadRunnable(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public final void run() {
        this.guideFragment.vagueBitmap = BitmapUtils.loadBitmapFromResource(this.guideFragment.context, R.drawable.img_colorize_vague);
        this.guideFragment.colorizedBitmap = BitmapUtils.loadBitmapFromResource(this.guideFragment.context, R.drawable.img_colorize);
        // If either decode returns null, nothing is posted and the comparison view is left
        // untouched.
        if (this.guideFragment.vagueBitmap != null && this.guideFragment.colorizedBitmap != null) {
            MainThreadPoster.post(new ColorizeApplyRunnable(this.guideFragment));
        }
    }
}
