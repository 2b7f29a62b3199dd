/*
 * Forwards a click in GuideFragment to the pager adapter's FragmentListener, doing nothing when
 * the fragment's or the adapter's listener is null.
 */
package app.editor.dialogs;

import android.view.View;

import app.ui.adapter.FunctionPagerAdapter;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideFragment guideFragment;

    public GuideClickListener(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a FunctionPagerAdapter.PagerListener, or the cast throws. Reports
        // the callback's position with false.
        GuideFragment.Callback guideListener = this.guideFragment.listener;
        if (guideListener != null) {
            FunctionPagerAdapter.PagerListener callback = (FunctionPagerAdapter.PagerListener) guideListener;
            // The adapter and position both come from the PagerListener itself, not from the
            // fragment.
            FunctionPagerAdapter.FragmentListener actionListener = callback.adapter.listener;
            if (actionListener != null) {
                actionListener.onNextClicked(false, callback.position);
            }
        }
    }
}
