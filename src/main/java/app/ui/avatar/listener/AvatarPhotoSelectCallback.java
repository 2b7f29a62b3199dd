/*
 * Implements AvatarPhotoFragment.PhotoSelectCallback for AiAvatarActivity; it declares no methods
 * and only holds the activity, which InterstitialAdClosedCallback reads through its activity
 * field.
 */
package app.ui.avatar.listener;

import app.avatar.result.AvatarPhotoFragment;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class AvatarPhotoSelectCallback implements AvatarPhotoFragment.PhotoSelectCallback {
    public final AiAvatarActivity activity;

    public AvatarPhotoSelectCallback(AiAvatarActivity avatarActivity) {
        this.activity = avatarActivity;
    }
}
