/*
 * Loads the image produced by a crop screen into EditAnimateActivity. Each crop result starts a
 * new single-thread executor that runs one BitmapLoadTask off the calling thread.
 */
package app.edit.callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.editor.dialogs.CropImageFragment;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class AnimateCallback implements CropImageFragment.CropResultListener {

    public final EditAnimateActivity activity;

    public AnimateCallback(EditAnimateActivity editAnimateActivity) {
        this.activity = editAnimateActivity;
    }

    @Override
    public final void onCropped(String path) {
        EditAnimateActivity activity = this.activity;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BitmapLoadTask(activity, path));
        // shutdown() still lets the queued BitmapLoadTask run. It only stops new work, so the
        // worker thread ends after that one task.
        executor.shutdown();
    }
}
