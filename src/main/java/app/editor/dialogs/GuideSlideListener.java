/*
 * When the user starts dragging the old-photo guide's divider, hides the tip on that view and
 * clears the pager adapter's isNeedShowTip flag; stopping a drag does nothing.
 */
package app.editor.dialogs;

import app.ui.adapter.FunctionPagerAdapter;
import welmero.photoeditor.photoai.main.ui.view.GuideComparisonView;

public class GuideSlideListener implements GuideComparisonView.SlideListener {
    public final GuideOldPhotoFragment fragment;

    public GuideSlideListener(GuideOldPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.comparisonView.setIsNeedShowTip(false);
        GuideOldPhotoFragment.GuideListener listener = fragment.listener;
        // The listener is cast to FunctionPagerAdapter.PagerListener, so any other implementation
        // throws ClassCastException.
        if (listener != null) {
            ((FunctionPagerAdapter.PagerListener) listener).adapter.isNeedShowTip = false;
        }
    }

    @Override
    public void onStop() {

    }
}
