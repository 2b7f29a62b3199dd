/*
 * Back-key handler for the try-avatar pager: on key release it closes the fragment through
 * dismissSafely and tracks both the close and a return to MainPager.
 */
package app.avatar.result;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;

public final class TryBackKeyListener implements View.OnKeyListener
{
    public final AvatarPagerFragment fragment;

    public TryBackKeyListener(AvatarPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public final boolean onKey(View view, int i, KeyEvent keyEvent)
    {
        // Only the release of the back key is consumed; the matching key press returns false.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
        {
            fragment.dismissSafely(fragment.getActivity());
            EasyTracker.getInstance().trackEvent("CLK_CloseTryAIAvatar", null);
            HashMap<String, Object> params = new HashMap<>();
            params.put("previous_page", "MainPager");
            EasyTracker.getInstance().trackEvent("CLK_BackToPreviousPage", params);
            return true;
        }
        return false;
    }
}
