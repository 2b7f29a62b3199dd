/*
 * Result listener for the avatar history dialog: dismissing does nothing, while confirming opens
 * AiAvatarActivity and then closes the current activity through the fragment.
 */
package app.editor.dialogs;

import android.content.Intent;

import app.avatar.result.AvatarResultFragment;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class AvatarNavigationCallback implements AvatarResultFragment.ResultListener {
    public final AvatarHistoryFragment fragment;

    public AvatarNavigationCallback(AvatarHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.fragment.getActivity(), AiAvatarActivity.class);
        this.fragment.startActivity(intent);
        // The new activity is started before the current one is finished, so the user moves
        // straight to the avatar screen.
        this.fragment.finishActivity();
    }
}
