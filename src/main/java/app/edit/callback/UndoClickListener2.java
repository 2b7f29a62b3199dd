/*
 * Undoes one edit step on the photo edit screen. It pops the last undo entry, pushes the current
 * result onto the redo stack, restores the popped bitmap and refreshes the buttons.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.view.View;

import app.analytics.EasyTracker;
import app.filter.model.EditBarBitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class UndoClickListener2 implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public UndoClickListener2(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity editPhotoActivity = this.activity;
        Bitmap bitmap1 = null;
        EditBarType editBarType = null;
        EditBarBitmap editBarBitmap = null;
        if (editPhotoActivity.undoStack.size() > 0) {
            editBarBitmap = editPhotoActivity.undoStack.pop();
        }

        if (editBarBitmap != null) {
            editBarType = editBarBitmap.type;
            bitmap1 = editBarBitmap.bitmap;
        }

        if (editPhotoActivity.resultBitmap != null) {
            // The redo entry pairs the current result with the popped entry's type; with an empty
            // undo stack that type is null.
            editPhotoActivity.redoStack.push(new EditBarBitmap(editBarType, editPhotoActivity.resultBitmap));
        }

        // lastBarType and the bar adapter get the popped type, null included, and that item is
        // marked as not applied.
        editPhotoActivity.lastBarType = editBarType;
        if (editPhotoActivity.barAdapter != null) {
            editPhotoActivity.barAdapter.updateItemApply(editBarType, false);
        }

        // Without a popped bitmap the result is kept and nothing is redrawn.
        if (bitmap1 != null) {
            editPhotoActivity.resultBitmap = bitmap1;
            editPhotoActivity.onImageProcessed(editPhotoActivity.resultBitmap);
        }

        editPhotoActivity.updateUndoRedoButtons();
        EasyTracker.getInstance().trackEvent("Clk_EditRevoke", null);
    }
}
