package app.ui.dialog2;

import android.view.View;

/**
 * "Try again" button of the upload error dialog. It calls onRetry while the dialog is still
 * shown, then always dismisses.
 */
public final class UploadErrorRetryListener implements View.OnClickListener {
    public final UploadErrorDialog owner;

    public UploadErrorRetryListener(UploadErrorDialog uploadErrorDialog) {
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
