/*
 * Decodes the blurred and enhanced guide drawables into the fragment's originalBitmap and
 * enhancedBitmap off the main thread. It then posts ImageLoadRunnable3 through MainThreadPoster so
 * the view work happens on the main thread.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.thread.MainThreadPoster;
import app.util.BitmapUtils;

/**
 * Loads the enhance guide bitmaps and hands them to the main thread.
 */
public final class LoadEnhanceImagesTask implements Runnable {

    public final GuideEnhanceFragment holder;

    public LoadEnhanceImagesTask(GuideEnhanceFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        GuideEnhanceFragment holder = this.holder;
        holder.originalBitmap = BitmapUtils.loadBitmapFromResource(holder.context, R.drawable.img_enhance_vague);
        Bitmap bitmap = holder.enhancedBitmap = BitmapUtils.loadBitmapFromResource(holder.context, R.drawable.img_enhance);
        // If either decode returns null, nothing is posted and the view never gets an incomplete
        // pair. Both fields are still assigned whatever was decoded.
        if (!(holder.originalBitmap == null || bitmap == null)) {
            MainThreadPoster.post(new ImageLoadRunnable3(holder));
        }
    }
}
