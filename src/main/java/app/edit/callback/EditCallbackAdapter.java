package app.edit.callback;

import app.ui.dialog2.UploadErrorDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Routes the upload error dialog's buttons: back calls handleProcessCancel and retry calls
 * handleProcessRetry.
 */
public class EditCallbackAdapter implements UploadErrorDialog.UploadErrorListener {
    public final EditBaseActivity activity;

    public EditCallbackAdapter(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        EditBaseActivity.handleProcessCancel(activity);
    }

    @Override
    public void onRetry() {
        EditBaseActivity.handleProcessRetry(activity);
    }
}
