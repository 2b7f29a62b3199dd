/*
 * Runs once an edit result is ready. For Descratch or Colorize drafts it first copies the draft's
 * apply flags onto the activity's bar items and refreshes the bar. It then posts an
 * EditBaseApplyResultRunnable carrying the three bitmaps.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.editbar.EditBarItem;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class ApplyBarTypeTask implements Runnable {
    public final EditBaseActivity activity;
    public final Bitmap originalBitmap;
    public final Bitmap resultBitmap;
    public final Bitmap primaryProcessedBitmap;

    @Override
    public final void run() {
        EditBaseActivity<?> editBaseActivity = this.activity;
        if (editBaseActivity.draftItem.getEditBarType() == EditBarType.Descratch || editBaseActivity.draftItem.getEditBarType() == EditBarType.Colorize) {
            // Sync each bar item's applied flag with the current edit state
            for (EditBarItem editBarItem : editBaseActivity.applyItems) {
                // Items are told apart by the ordinal of their type: ordinal 0 takes the descratch
                // flag, ordinal 3 the colorize flag, and every other ordinal the enhance flag.
                // Reordering the enum constants changes this mapping.
                int ordinal = editBarItem.type.ordinal();
                if (ordinal == 0) {
                    editBarItem.type.setApply(editBaseActivity.draftItem.isApplyDescratch());
                } else if (ordinal != 3) {
                    editBarItem.type.setApply(editBaseActivity.draftItem.isApplyEnhance());
                } else {
                    editBarItem.type.setApply(editBaseActivity.draftItem.isApplyColorize());
                }
            }
            // When the adapter is null the flags are still updated but no redraw is requested.
            RecyclerView.Adapter adapter = editBaseActivity.barAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The no-argument Handler binds to the looper of the calling thread, so this task must run
        // on a thread that has one. The result is handled only after run has returned.
        new Handler().post(new EditBaseApplyResultRunnable(editBaseActivity, this.originalBitmap, this.resultBitmap, this.primaryProcessedBitmap));
    }

    public ApplyBarTypeTask(EditBaseActivity editBaseActivity, Bitmap originalBitmap, Bitmap resultBitmap, Bitmap primaryProcessedBitmap) {
        this.activity = editBaseActivity;
        this.originalBitmap = originalBitmap;
        this.resultBitmap = resultBitmap;
        this.primaryProcessedBitmap = primaryProcessedBitmap;
    }
}
