package app.ui.dialog2;

import android.view.View;

/**
 * Back button of the upload error dialog. It calls onBack while the dialog is still shown, then
 * always dismisses.
 */
public final class EditBarCallbackListener implements View.OnClickListener {
    public final UploadErrorDialog owner;

    public EditBarCallbackListener(UploadErrorDialog uploadErrorDialog) {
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
