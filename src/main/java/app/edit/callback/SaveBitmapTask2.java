/*
 * Watermarks the activity's current result bitmap on the calling thread, then posts a
 * SaveBitmapTask to the main thread carrying the watermarked bitmap and the output file.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import java.io.File;

import ai.request.PhotoUtils;

import app.thread.MainThreadPoster;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class SaveBitmapTask2 implements Runnable {
    public final EditBaseActivity activity;
    public final File file;

    public SaveBitmapTask2(EditBaseActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        EditBaseActivity baseActivity = this.activity;
        File outputFile = this.file;
        // The result bitmap is read when the task runs, not when it is built, so an edit made in
        // between changes what is saved.
        Bitmap watermarkedBitmap = PhotoUtils.addWatermark(baseActivity.getBaseContext(), baseActivity.resultBitmap);

        SaveBitmapTask task2 = new SaveBitmapTask(baseActivity, watermarkedBitmap, outputFile);
        MainThreadPoster.post(task2);
    }
}
