/*
 * Runnable that installs a bitmap as the animate editor's initial bitmap and then starts face
 * detection, so detection begins only after the new bitmap is in place.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class SetResultBitmapTask implements Runnable {
    public final EditAnimateActivity activity;
    public final Bitmap bitmap;

    public SetResultBitmapTask(EditAnimateActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        activity.initialBitmap = bitmap;
        activity.startFaceDetection();
    }
}
