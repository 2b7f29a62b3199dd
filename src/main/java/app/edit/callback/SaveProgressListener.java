/*
 * Save callback that stores draft state and publishes the current result bitmap in BitmapHolder
 * when saving starts. It shows the save result once a non-empty output path comes back.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.save.task.BitmapSaveTask.BitmapSaveCallback;
import app.util.BitmapHolder;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class SaveProgressListener implements BitmapSaveCallback {
    public final EditBaseActivity activity;
    public SaveProgressListener(EditBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        EditBaseActivity.saveDraftStateTask(activity);
        BitmapHolder.getInstance().bitmap = activity.resultBitmap;
    }

    @Override
    public void onComplete(String outputPath) {
        // A null or empty path leaves the saving fragment on screen and shows no result.
        if (!TextUtils.isEmpty(outputPath)) {
            activity.dismissFragment("SavingLoadingFragment");
            EditBaseActivity.showSaveResult(activity, outputPath);
        }
    }
}
