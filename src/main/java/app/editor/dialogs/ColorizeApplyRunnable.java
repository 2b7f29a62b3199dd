/*
 * Passes GuideFragment's vagueBitmap first and colorizedBitmap second to
 * comparisonView.setBitmaps. ColorizeLoadRunnable posts it only once both bitmaps exist.
 */
package app.editor.dialogs;

public final class ColorizeApplyRunnable implements Runnable {
    public final GuideFragment guideFragment;

    public ColorizeApplyRunnable(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public final void run() {
        this.guideFragment.comparisonView.setBitmaps(this.guideFragment.vagueBitmap, this.guideFragment.colorizedBitmap);
    }
}
