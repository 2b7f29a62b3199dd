package app.editor.dialogs;

import app.ui.adapter.FunctionPagerAdapter;

import welmero.photoeditor.photoai.main.ui.view.GuideComparisonView;

public class FragmentSlideListenerB implements GuideComparisonView.SlideListener {
    public final GuideEnhanceFragment fragment;

    public FragmentSlideListenerB(GuideEnhanceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the user starts dragging the divider.
     */
    @Override
    public void onStart() {
        GuideEnhanceFragment fragment = this.fragment;
        // The tip stays hidden once the user has touched the view. The listener, when set, must be
        // a FunctionPagerAdapter.PagerListener, or the cast fails.
        fragment.comparisonView.setIsNeedShowTip(false);
        GuideEnhanceFragment.GuideListener listener = fragment.listener;
        if (listener != null) {
            // the user slid by hand, so pages created later show no tip
            ((FunctionPagerAdapter.PagerListener) listener).adapter.isNeedShowTip = false;
        }
    }

    @Override
    public void onStop() {

    }
}
