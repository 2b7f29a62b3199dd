package app.ui.dialog2;

import android.view.View;

/**
 * Retry button of the upload error dialog. It calls onRetry when a listener is set, then always
 * dismisses.
 */
public final class EditBarConfirmListener implements View.OnClickListener {
    public final UploadErrorDialog owner;

    public EditBarConfirmListener(UploadErrorDialog uploadErrorDialog) {
        this.owner = uploadErrorDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        UploadErrorDialog uploadErrorDialog = this.owner;
        if(uploadErrorDialog.listener != null) {
            uploadErrorDialog.listener.onRetry();
        }

        uploadErrorDialog.dismissAllowingStateLoss();
    }
}
