/*
 * Loads a draft's original, primary processed and result bitmaps from their files, then hands them
 * to the main thread as an ApplyBarTypeTask.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import app.thread.MainThreadPoster;
import app.util.BitmapUtils;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class LoadBitmapsTask implements Runnable {
    public final EditBaseActivity activity;

    public LoadBitmapsTask(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditBaseActivity editPhotoActivity = this.activity;
        // The three file reads run on the calling thread; only the hand-off goes through
        // MainThreadPoster.
        Bitmap originalBitmap = BitmapUtils.loadBitmapFromFile(editPhotoActivity.context, editPhotoActivity.draftItem.getOriginalBitmapUrl());
        Bitmap primaryProcessedBitmap = BitmapUtils.loadBitmapFromFile(editPhotoActivity.context, editPhotoActivity.draftItem.getPrimaryProcessedBitmapUrl());
        Bitmap resultBitmap = BitmapUtils.loadBitmapFromFile(editPhotoActivity.context, editPhotoActivity.draftItem.getResultBitmapUrl());
        // Original and result are required, so if either fails to load nothing is posted. The
        // primary processed bitmap may be null.
        if (originalBitmap != null && resultBitmap != null) {
            MainThreadPoster.post(new ApplyBarTypeTask(editPhotoActivity, originalBitmap, resultBitmap, primaryProcessedBitmap));
        }
    }
}
