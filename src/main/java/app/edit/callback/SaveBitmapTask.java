/*
 * Wraps one bitmap save so it can be queued as a Runnable. When run, it starts a BitmapSaveTask
 * for the given bitmap and file through AsyncTaskRunner, with a SaveProgressListener for the edit
 * activity.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import java.io.File;

import app.save.task.BitmapSaveTask;
import lib.common.AsyncTaskRunner;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class SaveBitmapTask implements Runnable {
    public final EditBaseActivity activity;
    public final Bitmap bitmap;
    public final File outputFile;

    @Override
    public final void run() {
        EditBaseActivity editBaseActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        File file = this.outputFile;
        BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(editBaseActivity.getBaseContext(), bitmap, file, true);
        bitmapSaveTask.callback = new SaveProgressListener(editBaseActivity);
        // The save's outcome reaches the activity only through the listener; run itself returns
        // nothing.
        AsyncTaskRunner.execute(bitmapSaveTask, new Void[0]);
    }

    public SaveBitmapTask(EditBaseActivity editBaseActivity, Bitmap bitmap, File file) {
        this.activity = editBaseActivity;
        this.bitmap = bitmap;
        this.outputFile = file;
    }
}
