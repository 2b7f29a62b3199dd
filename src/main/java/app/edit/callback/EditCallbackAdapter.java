package app.edit.callback;

import app.ui.dialog2.UploadErrorDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Routes the upload error dialog's buttons: retry calls handleProcessCancel and back calls
 * handleProcessRetry.
 */
public class EditCallbackAdapter implements UploadErrorDialog.UploadErrorListener {
    public final EditBaseActivity activity;

    public EditCallbackAdapter(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        EditBaseActivity.handleProcessCancel(activity);
    }

    @Override
    public void onBack() {
        EditBaseActivity.handleProcessRetry(activity);
    }
}
