/*
 * Saves the remove activity's result into the configured picture folder. When the app is
 * unlicensed and remote config asks for a watermark, a RemoveLoadBitmapRunnable runs on a one-off
 * single-thread executor. Otherwise a BitmapSaveTask writes the result bitmap directly and reports
 * to an EditRemoveSaveCallback.
 */
package app.edit.callback;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.billing.LicenseChecker;
import app.save.task.BitmapSaveTask;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import lib.common.AsyncTaskRunner;
import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class EditRemoveSaveTask implements Runnable {
    public final EditRemoveActivity activity;

    @Override
    public final void run() {
        Logger logger = EditRemoveActivity.logger;
        String savePicDirPath = PrefStore.getSavePicDirPath(this.activity.getBaseContext());
        File file = new File(savePicDirPath);
        EditRemoveActivity editRemoveActivity = this.activity;
        boolean addWatermark;
        // Unlike the base edit save, no watermark-removed flag is consulted here; licensing and
        // remote config alone decide.
        if (!LicenseChecker.getInstance(editRemoveActivity.getBaseContext()).isLicensed() && RemoteConfigs.isNeedAddWatermark()) {
            addWatermark = true;
        } else {
            addWatermark = false;
        }
        if (addWatermark) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new RemoveLoadBitmapRunnable(this.activity, file));
            // shutdown ends the executor's thread once the single queued task completes.
            executor.shutdown();
        } else {
            BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(this.activity.getBaseContext(), this.activity.resultBitmap, file, true);
            bitmapSaveTask.callback = new EditRemoveSaveCallback(this.activity);
            AsyncTaskRunner.execute(bitmapSaveTask, new Void[0]);
        }
    }

    public EditRemoveSaveTask(EditRemoveActivity editRemoveActivity) {
        this.activity = editRemoveActivity;
    }
}
