/*
 * Implements UploadingDialog.UploadingListener for AiAvatarActivity; the class declares no methods
 * and only keeps the activity it receives.
 */
package app.ui.avatar.listener;

import result.dialog.UploadingDialog;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class AvatarUploadingListener implements UploadingDialog.UploadingListener {
    public final AiAvatarActivity activity;

    public AvatarUploadingListener(AiAvatarActivity aiAvatarActivity) {
        this.activity = aiAvatarActivity;
    }
}
