/*
 * Handles the undo button of the photo editor by moving bitmaps between the activity's two
 * EditBarBitmap stacks, then refreshing the image, the toolbar and the undo/redo buttons.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.view.View;

import app.analytics.EasyTracker;
import app.filter.model.EditBarBitmap;
import app.ui.adapter.ToolBarAdapter;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class UndoClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public UndoClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditPhotoActivity act = activity;
        // The top of redoStack is the entry restored. An empty stack yields a null bitmap and a
        // null type.
        EditBarBitmap lastAction = act.redoStack.size() > 0 ?
                act.redoStack.pop() : null;
        Bitmap undoBitmap = lastAction != null ? lastAction.bitmap : null;
        EditBarType undoType = lastAction != null ? lastAction.type : null;

        // The current result is saved on undoStack first, tagged with the restored entry's type,
        // and only when a result exists.
        if (act.resultBitmap != null) {
            EditBarBitmap currentAction = new EditBarBitmap(undoType, act.resultBitmap);
            act.undoStack.push(currentAction);
        }

        // With an empty stack, lastBarType becomes null and the image stays unchanged, but the
        // buttons are still refreshed.
        act.lastBarType = undoType;
        ToolBarAdapter adapter = act.barAdapter;
        if (adapter != null)
            adapter.updateItemApply(undoType, true);
        if (undoBitmap != null) {
            act.resultBitmap = undoBitmap;
            act.onImageProcessed(act.resultBitmap);
        }
        act.updateUndoRedoButtons();
        EasyTracker.getInstance().trackEvent("Clk_EditRestore", null);
    }
}
