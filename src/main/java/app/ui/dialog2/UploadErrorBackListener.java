package app.ui.dialog2;

import android.view.View;

/**
 * Back button of the upload error dialog. It calls onBack when a listener is set, then always
 * dismisses.
 */
public final class UploadErrorBackListener implements View.OnClickListener {
    public final UploadErrorDialog owner;

    public UploadErrorBackListener(UploadErrorDialog uploadErrorDialog) {
        this.owner = uploadErrorDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        UploadErrorDialog uploadErrorDialog = this.owner;
        if(uploadErrorDialog.listener != null) {
            uploadErrorDialog.listener.onBack();
        }

        uploadErrorDialog.dismissAllowingStateLoss();
    }
}
