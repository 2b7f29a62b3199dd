/*
 * Handles the try button on the avatar pager. When the fragment has a listener, it opens the
 * gender selection dialog with an AvatarGenderCallback bound to the activity. The try click is
 * logged either way.
 */
package app.avatar.result;

import android.os.Bundle;
import android.view.View;

import app.ui.avatar.listener.AvatarGenderCallback;
import app.common.Logger;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class TryAvatarClickListener implements View.OnClickListener {
    public final AvatarPagerFragment fragment;

    @Override
    public final void onClick(View view) {
        AvatarPagerFragment.AvatarPagerCallback callback = fragment.listener;
        if (callback != null) {
            AiAvatarActivity activity = ((AiAvatarActivity.AvatarPagerImpl) callback).activity;
            Logger logger = AiAvatarActivity.log;
            Bundle args = new Bundle();
            // A new fragment with empty arguments is built on each click, and its callback is set
            // before showSafely.
            GenderSelectFragment genderFragment = new GenderSelectFragment();
            genderFragment.setArguments(args);
            genderFragment.callback = new AvatarGenderCallback(activity);
            genderFragment.showSafely(activity, "SelectedGenderFragment");
        }

        EasyTracker.getInstance().trackEvent("CLK_TryAIAvatar", null);
    }

    public TryAvatarClickListener(AvatarPagerFragment fragment) {
        this.fragment = fragment;
    }
}
