package app.editor.dialogs;

import android.view.View;

import app.ui.adapter.FunctionPagerAdapter;

import welmero.photoeditor.photoai.main.ui.activity.GuideActivity;

/**
 * Forwards the click as onPageClick(false, position) through the pager adapter's listener. Nothing
 * happens if either listener is unset, and the adapter's listener must be a
 * GuideActivity.FunctionListener.
 */
public final class GuideClickListener2 implements View.OnClickListener {
    public final GuideEnhanceFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideEnhanceFragment.GuideListener listener = this.owner.listener;
        if (listener != null) {
            FunctionPagerAdapter.PagerListener pagerListener = (FunctionPagerAdapter.PagerListener) listener;
            FunctionPagerAdapter.FragmentListener fragmentListener = pagerListener.adapter.listener;
            if (fragmentListener != null) {
                ((GuideActivity.FunctionListener) fragmentListener).onPageClick(false, pagerListener.position);
            }
        }
    }

    public GuideClickListener2(GuideEnhanceFragment guideEnhanceFragment) {
        this.owner = guideEnhanceFragment;
    }
}
