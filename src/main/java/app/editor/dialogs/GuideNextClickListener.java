package app.editor.dialogs;

import android.view.View;

import app.ui.adapter.FunctionPagerAdapter;

/**
 * Forwards a tap on the old-photo guide's next button to GuideActivity, along with the page
 * position.
 */
public final class GuideNextClickListener implements View.OnClickListener {
    public final GuideOldPhotoFragment owner;

    public GuideNextClickListener(GuideOldPhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        GuideOldPhotoFragment.GuideListener listener = owner.listener;
        if (listener != null) {
            // The cast assumes FunctionPagerAdapter supplied this listener; any other
            // implementation throws ClassCastException.
            FunctionPagerAdapter.PagerListener pageCallback = (FunctionPagerAdapter.PagerListener) listener;
            FunctionPagerAdapter.FragmentListener nextListener = pageCallback.adapter.listener;
            if (nextListener != null) {
                // The position comes from pageCallback.position, not from the pager's current page.
                int position = pageCallback.position;
                nextListener.onNextClicked(true, position);
            }
        }
    }
}
