/*
 * Implements GenderSelectFragment.GenderCallback for AiAvatarActivity; the class declares no
 * methods and only keeps the activity it was created with.
 */
package app.ui.avatar.listener;

import app.avatar.result.GenderSelectFragment;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class AvatarGenderCallback implements GenderSelectFragment.GenderCallback {
    public final AiAvatarActivity activity;

    public AvatarGenderCallback(AiAvatarActivity aiAvatarActivity) {
        this.activity = aiAvatarActivity;
    }
}
