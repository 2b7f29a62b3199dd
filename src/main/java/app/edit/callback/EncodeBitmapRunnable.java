/*
 * Encodes the bitmap to a string with BitmapEncoder and delivers it to the result callback on the
 * UI thread, wrapped in a ForwardStringTask.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import app.exception.ImageResourceException;
import app.util.BitmapEncoder;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class EncodeBitmapRunnable implements Runnable {
    public final EditBaseActivity activity;
    public final Bitmap bitmap;
    public final EditBaseActivity.ResultCallback listener;

    public EncodeBitmapRunnable(EditBaseActivity activity, Bitmap bitmap, EditBaseActivity.ResultCallback listener) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            String encoded = BitmapEncoder.encodeBitmap(this.bitmap);
            // A null listener or a null encoding means the callback is never called, and an
            // ImageResourceException is only printed, so the caller gets no failure signal.
            if (this.listener != null && encoded != null) {
                this.activity.runOnUiThread(new ForwardStringTask(this.listener, encoded));
            }
        } catch (ImageResourceException e) {
            e.printStackTrace();
        }
    }
}
