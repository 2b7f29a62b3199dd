package app.edit.callback;

import app.editor.dialogs.RemoveFragment;
import app.ui.dialog2.UploadErrorDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

/**
 * Upload error actions on the remove screen. Back dismisses the process-failed fragment, and retry
 * removes the object in the edit fragment if present.
 */
public class RemoveCallbackAdapter implements UploadErrorDialog.UploadErrorListener {
    public final EditRemoveActivity activity;

    public RemoveCallbackAdapter(EditRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.dismissFragment("ProcessFailedFragment");
    }

    @Override
    public void onRetry() {
        RemoveFragment removeFragment = activity.editFragment;
        if (removeFragment != null) {
            removeFragment.removeObject();
        }
    }
}
