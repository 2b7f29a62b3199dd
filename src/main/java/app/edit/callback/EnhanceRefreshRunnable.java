/*
 * Passes the enhance activity's resultBitmap to onImageProcessed, reading the field when run()
 * executes rather than when the runnable is built.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity.EnhanceCallback;

public final class EnhanceRefreshRunnable implements Runnable {

    public final EnhanceCallback outerTask;

    public EnhanceRefreshRunnable(EnhanceCallback callback) {
        this.outerTask = callback;
    }

    @Override
    public final void run() {
        EditEnhanceActivity activity = this.outerTask.owner;
        activity.onImageProcessed(activity.resultBitmap);
    }
}
