/*
 * Passes a bitmap save result to a crop callback when the saved path is usable; the activity
 * argument is not kept.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.edit.listener.CropCallback;
import app.save.task.BitmapSaveTask;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class StringResultCallback implements BitmapSaveTask.BitmapSaveCallback {
    public final CropCallback callback;

    public StringResultCallback(EditBaseActivity activity, CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(String savedPath) {
        // TextUtils.isEmpty treats null and "" alike, so neither is forwarded, and a null callback
        // is skipped.
        if (!TextUtils.isEmpty(savedPath) && this.callback != null) {
            this.callback.onCrop(savedPath);
        }
    }
}
