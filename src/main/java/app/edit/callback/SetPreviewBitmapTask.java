/*
 * Runnable that makes a new bitmap the enhance screen's filtered preview, storing it on the
 * activity and then passing it to updateLayerBitmap.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class SetPreviewBitmapTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        EditEnhanceActivity editEnhanceActivity = this.activity;
        // Stored before the layer update, so filteredBeautyBitmap already holds the new bitmap
        // during updateLayerBitmap.
        editEnhanceActivity.filteredBeautyBitmap = this.bitmap;
        editEnhanceActivity.updateLayerBitmap(this.bitmap);
    }

    /**
     * Activity and bitmap are fixed at construction, so the task applies the bitmap it was created
     * with even if it runs later.
     */
    public SetPreviewBitmapTask(EditEnhanceActivity editEnhanceActivity, Bitmap bitmap) {
        this.activity = editEnhanceActivity;
        this.bitmap = bitmap;
    }
}
