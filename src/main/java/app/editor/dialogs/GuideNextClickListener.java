package app.editor.dialogs;

import android.view.View;

import app.ui.adapter.FunctionPagerAdapter;
import welmero.photoeditor.photoai.main.ui.activity.GuideActivity;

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
            // Both casts assume FunctionPagerAdapter and GuideActivity supplied these listeners;
            // any other implementation throws ClassCastException.
            FunctionPagerAdapter.GuidePageCallback pageCallback = (FunctionPagerAdapter.GuidePageCallback) listener;
            FunctionPagerAdapter.OnGuideNextListener nextListener = pageCallback.this$0.guideListener;
            if (nextListener != null) {
                // The position comes from pageCallback.val$a, not from the pager's current page.
                int position = pageCallback.val$a;
                ((GuideActivity.GuideNextListener) nextListener).onGuideNext(true, position);
            }
        }
    }
}
