/*
 * Hands the fragment's original and enhanced bitmaps, as read at run time, to its comparison view.
 */
package app.editor.dialogs;

public final class ImageLoadRunnable3 implements Runnable {
    public final GuideEnhanceFragment task;

    public ImageLoadRunnable3(GuideEnhanceFragment dialog) {
        this.task = dialog;
    }

    @Override
    public final void run() {
        GuideEnhanceFragment task = this.task;
        task.comparisonView.setBitmaps(task.originalBitmap, task.enhancedBitmap);
    }
}
