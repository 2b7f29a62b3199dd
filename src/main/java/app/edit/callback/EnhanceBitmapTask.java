/*
 * Applies the activity's current effect model to a bitmap and, on success, posts the source and
 * filtered bitmaps to the main thread as an EditEnhanceResultTask.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import app.thread.MainThreadPoster;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EnhanceBitmapTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap bitmap;

    public EnhanceBitmapTask(EditEnhanceActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditEnhanceActivity editPhotoActivity = this.activity;
        Bitmap filteredBitmap = editPhotoActivity.applyEffect(editPhotoActivity.effectModel, bitmap);
        // A null result posts nothing, so no result task runs and the activity is not told.
        if (filteredBitmap != null) { // check if it's not null
            MainThreadPoster.post(new EditEnhanceResultTask(editPhotoActivity, bitmap, filteredBitmap));
        }
    }
}
