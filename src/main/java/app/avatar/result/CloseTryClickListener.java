/*
 * Handles the close button on the avatar pager. When the fragment has a listener, it finishes the
 * host activity through that listener. It then always logs the close click and a
 * back-to-previous-page event with previous_page set to MainPager.
 */
package app.avatar.result;

import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class CloseTryClickListener implements View.OnClickListener {
    public final AvatarPagerFragment fragment;

    @Override
    public final void onClick(View view) {
        AvatarPagerFragment.AvatarPagerCallback callback = fragment.listener;
        // The listener must be an AiAvatarActivity.AvatarPagerImpl, or the cast throws; when it is
        // null only the events are logged.
        if (callback != null) {
            ((AiAvatarActivity.AvatarPagerImpl) callback).activity.finish();
        }

        EasyTracker.getInstance().trackEvent("CLK_CloseTryAIAvatar", null);
        ArgBuilder.trackEventWithParam("previous_page", "MainPager", EasyTracker.getInstance(), "CLK_BackToPreviousPage");
    }

    public CloseTryClickListener(AvatarPagerFragment fragment) {
        this.fragment = fragment;
    }
}
