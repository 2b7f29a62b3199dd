package app.ui.avatar.listener;

import app.avatar.result.StyleSelectFragment;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * Holds the activity for style selection events. No method is overridden, so the interface
 * defaults apply.
 */
public final class AvatarActivityCallbackF implements StyleSelectFragment.StyleSelectCallback {
    public final AiAvatarActivity activity;

    public AvatarActivityCallbackF(AiAvatarActivity aiAvatarActivity) {
        this.activity = aiAvatarActivity;
    }
}
