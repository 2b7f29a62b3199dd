/*
 * Routes a click on the enhance guide, through the guide's listener, to the pager adapter that
 * hosts it.
 */
package app.editor.dialogs;

import android.view.View;

import app.ui.adapter.FunctionPagerAdapter;

/**
 * Forwards the click as onNextClicked(false, position) through the pager adapter's listener.
 * Nothing happens if either listener is unset.
 */
public final class GuideClickListener2 implements View.OnClickListener {
    public final GuideEnhanceFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideEnhanceFragment.GuideListener listener = this.owner.listener;
        if (listener != null) {
            // The guide's listener must be a FunctionPagerAdapter.PagerListener, or this cast
            // throws; its position identifies the page the click came from.
            FunctionPagerAdapter.PagerListener pagerListener = (FunctionPagerAdapter.PagerListener) listener;
            FunctionPagerAdapter.FragmentListener fragmentListener = pagerListener.adapter.listener;
            if (fragmentListener != null) {
                fragmentListener.onNextClicked(false, pagerListener.position);
            }
        }
    }

    public GuideClickListener2(GuideEnhanceFragment guideEnhanceFragment) {
        this.owner = guideEnhanceFragment;
    }
}
