package app.edit.callback;

import android.graphics.Bitmap;

import app.thread.MainThreadPoster;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Applies the effect model to the bitmap, stores the output as both filtered and result bitmap,
 * then reports it on the main thread.
 */
public final class EnhanceResultTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap bitmap;

    public EnhanceResultTask(EditEnhanceActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditEnhanceActivity editPhotoActivity = this.activity;
        Bitmap bitmapForEffect = bitmap;

        Bitmap processedBitmap = editPhotoActivity.applyEffect(editPhotoActivity.effectModel,
                bitmapForEffect);
        if (processedBitmap != null) {
            // Both fields are set before posting. A null output leaves them unchanged and posts
            // nothing.
            editPhotoActivity.filteredBitmap = processedBitmap;
            editPhotoActivity.resultBitmap = processedBitmap;
            MainThreadPoster.post(() -> {
                editPhotoActivity.onImageProcessed(processedBitmap);
            });
        }
    }
}
