/*
 * Reports a failed remove run. It closes the creating loader, hides the remove fragment's loading
 * if that fragment exists, and passes the mode and text to handleProcessError.
 */
package app.edit.callback;

import app.editor.dialogs.RemoveFragment;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class RemoveApplyTask implements Runnable {
    public final EditPhotoActivity activity;
    public final int mode;
    public final String text;
    public RemoveApplyTask(EditPhotoActivity activity, int mode, String text) {
        this.activity = activity;
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final void run() {
        EditBaseActivity editBaseActivity = this.activity;
        int mode = this.mode;
        String text = this.text;

        editBaseActivity.dismissCreatingLoad();
        RemoveFragment removeFragment = editBaseActivity.removeFragment;
        if (removeFragment != null) {
            removeFragment.hideLoading();
        }
        editBaseActivity.handleProcessError(mode, text);
        // State 3 and a cleared isProcessing are set after the error handling, matching the
        // closing steps of EnhanceApplyTask.
        editBaseActivity.processState = 3;
        editBaseActivity.isProcessing = false;
    }
}
