/*
 * Takes the remove screen's resultBitmap, adds a watermark with PhotoUtils, and passes the
 * watermarked bitmap and target file on in a RemoveSaveBitmapRunnable.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import java.io.File;

import ai.request.PhotoUtils;

import d.e.a.a.h_2;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class RemoveLoadBitmapRunnable implements Runnable {
    public final EditRemoveActivity activity;
    public final File file;

    public RemoveLoadBitmapRunnable(EditRemoveActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        EditRemoveActivity activity = this.activity;
        // resultBitmap is read when run executes, not at construction, so the bitmap current at
        // that moment is the one saved.
        Bitmap bitmap = PhotoUtils.addWatermark(activity.getBaseContext(), activity.resultBitmap);
        h_2.a(new RemoveSaveBitmapRunnable(activity, bitmap, this.file));
    }
}
