/*
 * Reports a failed processing run on the enhance screen, picking the failure path from the last
 * toolbar type and then marking processing as finished.
 */
package app.edit.callback;

import app.editor.dialogs.EditProgressDialog2;
import app.editor.dialogs.RemoveFragment;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class EnhanceApplyTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final int mode;
    public final String text;

    public EnhanceApplyTask(EditEnhanceActivity activity, int mode, String text) {
        this.activity = activity;
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final void run() {
        EditEnhanceActivity editPhotoActivity = this.activity;
        int i = this.mode;
        String message = this.text;
        editPhotoActivity.dismissCreatingLoad();
        EditBarType lastBarType = editPhotoActivity.lastBarType;

        // Enhance failures show the process-failed view, return the processing dialog to idle and
        // clear the selected model. Any other type goes to handleProcessError, after hiding the
        // remove fragment's loading when the type is Remove.
        if (lastBarType == EditBarType.Enhance) {
            editPhotoActivity.showProcessFailed(i, message);
            EditProgressDialog2 editProgressDialog = editPhotoActivity.processingFragment;
            if (editProgressDialog != null) {
                editProgressDialog.showIdleState();
            }
            editPhotoActivity.resetSelectedModel();
        } else {
            if (lastBarType == EditBarType.Remove) {
                RemoveFragment removeFragment = editPhotoActivity.removeFragment;
                if (removeFragment != null) {
                    removeFragment.hideLoading();
                }
            }
            editPhotoActivity.handleProcessError(i, message);
        }

        // Both branches end here, so the state is 3 and isProcessing is false whichever path ran.
        editPhotoActivity.processState = 3;
        editPhotoActivity.isProcessing = false;
    }
}
