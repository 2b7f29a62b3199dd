package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Hands the bitmaps to the remove fragment: the original becomes the edit bitmap, the enhanced one
 * the result.
 */
public final class EditEnhanceResultTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap originalBitmap;
    public final Bitmap enhancedBitmap;

    @Override
    public final void run() {
        EditBaseActivity editBaseActivity = this.activity;
        Bitmap bitmap = this.originalBitmap;
        Bitmap bitmap2 = this.enhancedBitmap;
        // Skipped when no remove fragment exists. The result is set before the edit bitmap.
        if (editBaseActivity.removeFragment != null) {
            editBaseActivity.removeFragment.setResultBitmap(bitmap2);
            editBaseActivity.removeFragment.setEditBitmap(bitmap);
        }
    }

    public EditEnhanceResultTask(EditEnhanceActivity editEnhanceActivity, Bitmap bitmap, Bitmap bitmap2) {
        this.activity = editEnhanceActivity;
        this.originalBitmap = bitmap;
        this.enhancedBitmap = bitmap2;
    }
}
