/*
 * Click handler for a PictureCustomDialog shown by AiAvatarActivity that closes the dialog and,
 * for a non-cancelable dialog, reports a cancel to the picture selector's global listener.
 */
package app.ui.avatar.listener;

import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class DialogCancelListener implements View.OnClickListener {
    public final AiAvatarActivity activity;
    public final PictureCustomDialog dialog;
    public final boolean isCancelable;

    public DialogCancelListener(AiAvatarActivity activity, PictureCustomDialog pictureCustomDialog, boolean isCancelable) {
        this.activity = activity;
        this.dialog = pictureCustomDialog;
        this.isCancelable = isCancelable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dismiss is skipped while the activity is finishing, but the cancel notice below
        // still runs in that case.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        if (!this.isCancelable && PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
        }
    }
}
