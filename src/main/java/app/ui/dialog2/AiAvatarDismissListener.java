/*
 * Click handler that closes the AI avatar dialog passed to its constructor, using
 * dismissAllowingStateLoss so the close still goes through after the host has saved its state.
 */
package app.ui.dialog2;

import android.view.View;

import app.ui.avatar.listener.AvatarPhotoSelectCallback;

public final class AiAvatarDismissListener implements View.OnClickListener {
    public final AiAvatarDialog dialog;

    public AiAvatarDismissListener(AiAvatarDialog aiAvatarDialog) {
        this.dialog = aiAvatarDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        AiAvatarDialog aiAvatarDialog = this.dialog;
        AiAvatarDialog.Callback callback = aiAvatarDialog.callback;
        if (callback != null) {
            AvatarPhotoSelectCallback avatarCallback = (AvatarPhotoSelectCallback) callback;
        }

        // This runs whether or not a callback is set, so every click closes the dialog.
        aiAvatarDialog.dismissAllowingStateLoss();
    }
}
