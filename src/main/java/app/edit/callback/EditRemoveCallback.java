/*
 * Handles the start and end of a bitmap save from the remove editor. At start it saves a draft and
 * puts the activity's result bitmap into the shared BitmapHolder.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.save.task.BitmapSaveTask;
import app.util.BitmapHolder;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EditRemoveCallback implements BitmapSaveTask.BitmapSaveCallback {
    public final EditRemoveActivity activity;

    public EditRemoveCallback(EditRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        EditRemoveActivity.saveDraft(activity);
        BitmapHolder.getInstance().bitmap = activity.resultBitmap;
    }
    @Override
    public void onComplete(String savePath) {
        // A null or empty path leaves the saving fragment on screen and skips the result screen.
        if (!TextUtils.isEmpty(savePath)) {
            activity.dismissFragment("SavingLoadingFragment");
            EditRemoveActivity.showSaveResult(activity, savePath);
        }
    }
}
