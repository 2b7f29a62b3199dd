/*
 * Runs applyEffect with the activity's effectModel on the stored bitmap, then wraps any non-null
 * result in a SetPreviewBitmapTask and hands it on.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import d.e.a.a.h_2;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Applies the activity's current effect to this bitmap and shows the result.
 */
public final class EnhanceBitmapRunnable implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap bitmap;

    public EnhanceBitmapRunnable(EditEnhanceActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditEnhanceActivity activity = this.activity;
        Bitmap result = activity.applyEffect(activity.effectModel, this.bitmap);
        // A null result from applyEffect leaves the preview as it was.
        if (result != null) {
            h_2.a(new SetPreviewBitmapTask(activity, result));
        }
    }
}
