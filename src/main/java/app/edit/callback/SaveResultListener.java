/*
 * Works like SaveProgressListener, except that starting a save only stores draft state. A
 * non-empty output path closes the saving fragment and shows the result.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.save.task.BitmapSaveTask.BitmapSaveCallback;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class SaveResultListener implements BitmapSaveCallback {
    public final EditBaseActivity activity;
    public SaveResultListener(EditBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        EditBaseActivity.saveDraftStateTask(activity);
    }

    @Override
    public void onComplete(String outputPath) {
        // A null or empty output path leaves the saving fragment open.
        if (!TextUtils.isEmpty(outputPath)) {
            activity.dismissFragment("SavingLoadingFragment");
            EditBaseActivity.showSaveResult(activity, outputPath);
        }
    }
}
