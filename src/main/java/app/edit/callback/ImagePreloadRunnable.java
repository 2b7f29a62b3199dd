/*
 * Loads two enhance drawables through BitmapUtils.loadBitmapFromResource, img_enhance_vague first
 * and img_enhance second. The returned bitmaps are not kept here.
 */
package app.edit.callback;

import app.util.BitmapUtils;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.activity.FirstStartActivity;

public final class ImagePreloadRunnable implements Runnable {

    public final FirstStartActivity activity;

    public ImagePreloadRunnable(FirstStartActivity firstStartActivity) {
        this.activity = firstStartActivity;
    }

    @Override
    public final void run() {
        FirstStartActivity startActivity = this.activity;
        BitmapUtils.loadBitmapFromResource(startActivity, R.drawable.img_enhance_vague);
        BitmapUtils.loadBitmapFromResource(startActivity, R.drawable.img_enhance);
    }
}
