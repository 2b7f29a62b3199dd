/*
 * Runnable that decodes the cropped file into a Bitmap and records on the activity where the image
 * came from. Only a successful decode is handed on through MainThreadPoster to
 * SetResultBitmapTask.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import app.util.BitmapUtils;
import app.thread.MainThreadPoster;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class BitmapLoadTask implements Runnable {

    public final EditAnimateActivity activity;
    public final String path;

    public BitmapLoadTask(EditAnimateActivity editAnimateActivity, String path) {
        activity = editAnimateActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        EditAnimateActivity activity = this.activity;
        String path = this.path;
        // Runs on the executor thread created in AnimateCallback, so the decode does not block the
        // caller.
        Bitmap loadBitmapFromFile = BitmapUtils.loadBitmapFromFile(activity.context, path);
        // The path is stored and isDemoFlag is cleared even when decoding returns null.
        activity.originalImageUrl = path;
        activity.isDemoFlag = false;
        // A null bitmap means nothing is posted, so the activity keeps its previous result image.
        if (loadBitmapFromFile != null) {
            MainThreadPoster.post(new SetResultBitmapTask(activity, loadBitmapFromFile));
        }
    }
}
