/*
 * Handles cancellation of the remove activity's creating dialog. It marks the activity as
 * cancelled, releases the AI image editor, and hides the edit fragment's loading state.
 */
package app.edit.callback;

import ai.request.AiImageEditor;
import app.editor.dialogs.RemoveFragment;
import app.ui.dialog2.CreatingDialogFragment;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class EditRemoveCancelListener implements CreatingDialogFragment.CancelListener {
    public final EditRemoveActivity activity;

    @Override
    public final void onCancel() {
        // On cancel, cancelRequested is set before the AI request is stopped.
        this.activity.cancelRequested = true;
        AiImageEditor.getInstance().release();
        RemoveFragment removeFragment = this.activity.editFragment;
        // The edit fragment may not exist yet, so loading is hidden only when it does.
        if (removeFragment != null) {
            removeFragment.hideLoading();
        }
    }

    public EditRemoveCancelListener(EditRemoveActivity editRemoveActivity) {
        this.activity = editRemoveActivity;
    }
}
