/*
 * Global-layout callback that starts a RemoveFragment's setup once. The isBusy flag makes every
 * later layout pass a no-op. With no editBitmap yet, an ImageLoadTask runs on a new single-thread
 * executor; otherwise notifyReady is called directly.
 */
package app.editor.dialogs;

import android.view.ViewTreeObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles view layout completion
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final RemoveFragment editor;

    public LayoutReadyListener(RemoveFragment editor)
    {
        this.editor = editor;
    }

    @Override
    public final void onGlobalLayout()
    {
        RemoveFragment self = editor;
        if (!self.isBusy) {
            if (self.editBitmap == null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ImageLoadTask(self));
                // shutdown lets the queued task run to completion and then frees the thread, so
                // each executor serves a single load.
                executor.shutdown();
            } else {
                self.notifyReady();
            }
            self.isBusy = true;
        }
    }
}
