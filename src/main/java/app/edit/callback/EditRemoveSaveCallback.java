/*
 * Reacts to a remove-screen bitmap save. The draft is saved as the save starts. Once a non-empty
 * destination path arrives, the saving loading fragment is dismissed and the result is shown.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.save.task.BitmapSaveTask;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EditRemoveSaveCallback implements BitmapSaveTask.BitmapSaveCallback {
    public final EditRemoveActivity activity;

    public EditRemoveSaveCallback(EditRemoveActivity editRemoveActivity) {
        this.activity = editRemoveActivity;
    }

    @Override
    public void onStart() {
        EditRemoveActivity.saveDraft(this.activity);
    }

    @Override
    public void onComplete(String dstPath) {
        // An empty or null path skips both steps, so the loading fragment stays up.
        if (!TextUtils.isEmpty(dstPath)) {
            this.activity.dismissFragment("SavingLoadingFragment");
            EditRemoveActivity.showSaveResult(this.activity, dstPath);
        }
    }
}
