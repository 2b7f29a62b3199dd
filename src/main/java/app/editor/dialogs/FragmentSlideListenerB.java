package app.editor.dialogs;

import app.ui.adapter.GuideAdapter$EnhanceGuideCallback;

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
        // an EnhanceGuideCallback, or the cast fails.
        fragment.comparisonView.setIsNeedShowTip(false);
        GuideEnhanceFragment.Callback listener = fragment.listener;
        if (listener != null) {
            // the user slid by hand, so the automatic sliding stops
            ((GuideAdapter$EnhanceGuideCallback) listener).this$0.autoSlide = false;
        }
    }

    @Override
    public void onStop() {

    }
}
