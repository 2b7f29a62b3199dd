/*
 * Receives the cropped image path and runs a BitmapLoadTask for it on a new single-thread
 * executor, so loading does not block the caller.
 */
package app.editor.dialogs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResultDispatchListener implements CropImageFragment.CropResultListener {
    public final EditProgressDialog2 presenter;

    public ResultDispatchListener(EditProgressDialog2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCropped(String path) {
        EditProgressDialog2 presenter = this.presenter;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BitmapLoadTask(presenter, path));
        // The queued task still runs. shutdown only ends the thread once the task is done.
        executor.shutdown();
    }
}
