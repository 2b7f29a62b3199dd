package app.editor.dialogs;

import app.ui.adapter.GuideAdapter$ColorizeGuideCallback;

import welmero.photoeditor.photoai.main.ui.view.GuideComparisonView;

public class FragmentSlideListener implements GuideComparisonView.SlideListener {
    public final GuideFragment fragment;

    public FragmentSlideListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the user starts dragging the divider.
     */
    @Override
    public void onStart() {
        GuideFragment fragment = this.fragment;
        // The tip stays hidden once the user has touched the view. The listener, when set, must be
        // a ColorizeGuideCallback, or the cast fails.
        fragment.comparisonView.setIsNeedShowTip(false);
        GuideFragment.Callback listener = fragment.listener;
        if (listener != null) {
            // the user slid by hand, so the automatic sliding stops
            ((GuideAdapter$ColorizeGuideCallback) listener).this$0.autoSlide = false;
        }
    }

    @Override
    public void onStop() {

    }
}
