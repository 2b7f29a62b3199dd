/*
 * Click handler that scrolls the photo screen's scroll view back to its top, turning on
 * fill-viewport first as the other scroll calls do.
 */
package app.avatar.result;

import android.view.View;

public final class ScrollToTopListener implements View.OnClickListener
{
    public final AvatarPhotoFragment fragment;

    public ScrollToTopListener(AvatarPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view)
    {
        fragment.scrollView.setFillViewport(true);
        fragment.scrollView.fullScroll(View.FOCUS_UP);
    }
}
