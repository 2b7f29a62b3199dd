package app.edit.callback;

import app.ui.dialog2.UploadErrorDialog;
import app.editor.dialogs.RemoveFragment;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

/**
 * Reacts to the upload-error dialog's two buttons for the remove screen.
 */
public class ProcessFailedListener implements UploadErrorDialog.UploadErrorListener {

    public final EditRemoveActivity removeActivity;

    public ProcessFailedListener(EditRemoveActivity activity) {
        this.removeActivity = activity;
    }

    @Override
    public void onRetry() {
        RemoveFragment removeFragment = this.removeActivity.editFragment;
        // The fragment may not exist yet, so Retry is a no-op in that case.
        if (removeFragment != null) {
            removeFragment.removeObject();
        }
    }

    @Override
    public void onBack() {
        // Back closes the fragment tagged "ProcessFailedFragment".
        this.removeActivity.dismissFragment("ProcessFailedFragment");
    }
}
