/*
 * Implements StyleSelectFragment.StyleSelectCallback for AiAvatarActivity; the class declares no
 * methods and only keeps the activity passed to its constructor.
 */
package app.ui.avatar.listener;

import app.avatar.result.StyleSelectFragment;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class AvatarStyleSelectCallback implements StyleSelectFragment.StyleSelectCallback {
    public final AiAvatarActivity activity;

    public AvatarStyleSelectCallback(AiAvatarActivity aiAvatarActivity) {
        this.activity = aiAvatarActivity;
    }
}
