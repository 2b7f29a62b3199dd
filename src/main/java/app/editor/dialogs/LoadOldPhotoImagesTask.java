/*
 * Decodes the blurred and restored old photo drawables into the fragment's originalBitmap and
 * enhancedBitmap off the main thread. It then posts ShowComparisonTask through MainThreadPoster to
 * hand both bitmaps to the comparison view.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.thread.MainThreadPoster;
import app.util.BitmapUtils;

/**
 * Loads the old photo guide bitmaps and hands them to the main thread.
 */
public final class LoadOldPhotoImagesTask implements Runnable {

    public final GuideOldPhotoFragment holder;

    public LoadOldPhotoImagesTask(GuideOldPhotoFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        GuideOldPhotoFragment holder = this.holder;
        holder.originalBitmap = BitmapUtils.loadBitmapFromResource(holder.context, R.drawable.img_old_photo_vague);
        Bitmap bitmap = holder.enhancedBitmap = BitmapUtils.loadBitmapFromResource(holder.context, R.drawable.img_old_photo);
        // If either decode returns null, nothing is posted. The fields still keep whatever was
        // decoded, so a null can sit in one of them.
        if (!(holder.originalBitmap == null || bitmap == null)) {
            MainThreadPoster.post(new ShowComparisonTask(holder));
        }
    }
}
