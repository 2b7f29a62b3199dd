/*
 * Carries two bitmaps fixed at construction and, when run, hands both to the activity's remove
 * fragment. The fragment is read through the EditBaseActivity view of the activity.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Hands the bitmaps to the remove fragment: the unfiltered one becomes the edit bitmap, the
 * filtered one the result.
 */
public final class EditEnhanceResultTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final Bitmap unfilteredBitmap;
    public final Bitmap filteredBitmap;

    @Override
    public final void run() {
        EditBaseActivity editBaseActivity = this.activity;
        // With no remove fragment the bitmaps are dropped; this task keeps no reference for a
        // later attempt.
        if (editBaseActivity.removeFragment != null) {
            editBaseActivity.removeFragment.setResultBitmap(this.filteredBitmap);
            editBaseActivity.removeFragment.setEditBitmap(this.unfilteredBitmap);
        }
    }

    public EditEnhanceResultTask(EditEnhanceActivity editEnhanceActivity, Bitmap unfilteredBitmap, Bitmap filteredBitmap) {
        this.activity = editEnhanceActivity;
        this.unfilteredBitmap = unfilteredBitmap;
        this.filteredBitmap = filteredBitmap;
    }
}
