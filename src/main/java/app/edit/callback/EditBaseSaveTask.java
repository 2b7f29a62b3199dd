/*
 * Saves the edit activity's result into the configured picture folder along one of two paths. A
 * watermark is needed when the app is unlicensed and remote config asks for one, unless the
 * activity has already removed it. In that case a SaveBitmapTask2 runs on a one-off single-thread
 * executor. Otherwise the result bitmap goes straight to a BitmapSaveTask that reports to a
 * SaveResultListener.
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

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class EditBaseSaveTask implements Runnable {
    public final EditBaseActivity activity;

    @Override
    public final void run() {
        Logger logger = EditBaseActivity.logger2;
        String savePicDirPath = PrefStore.getSavePicDirPath(this.activity.getBaseContext());
        File file = new File(savePicDirPath);
        EditBaseActivity editBaseActivity = this.activity;
        boolean addWatermark;
        if (!LicenseChecker.getInstance(editBaseActivity.getBaseContext()).isLicensed() && RemoteConfigs.isNeedAddWatermark()) {
            addWatermark = true;
        } else {
            addWatermark = false;
        }
        // A removed watermark overrides both the license check and the remote-config check.
        if (editBaseActivity.watermarkRemoved) {
            addWatermark = false;
        }
        if (addWatermark) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SaveBitmapTask2(this.activity, file));
            // shutdown lets the queued task finish and then ends the executor's thread, so no
            // worker thread is left behind.
            executor.shutdown();
        } else {
            BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(this.activity.getBaseContext(), this.activity.resultBitmap, file, true);
            bitmapSaveTask.callback = new SaveResultListener(this.activity);
            AsyncTaskRunner.execute(bitmapSaveTask, new Void[0]);
        }
    }

    public EditBaseSaveTask(EditBaseActivity editBaseActivity) {
        this.activity = editBaseActivity;
    }
}
