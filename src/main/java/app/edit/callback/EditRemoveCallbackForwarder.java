/*
 * Adapts a bitmap save callback to a CropCallback. Once the save reports a non-empty destination
 * path, that path is passed to onCrop; start events are ignored.
 */
package app.edit.callback;

import android.text.TextUtils;

import app.edit.listener.CropCallback;
import app.save.task.BitmapSaveTask;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EditRemoveCallbackForwarder implements BitmapSaveTask.BitmapSaveCallback {
    public final CropCallback callback;

    @Override
    public void onStart() {
    }

    /**
     * The activity argument is not stored; only the crop callback is kept.
     */
    public EditRemoveCallbackForwarder(EditRemoveActivity editRemoveActivity, CropCallback cropCallback) {
        this.callback = cropCallback;
    }

    @Override
    public void onComplete(String dstPath) {
        if (!TextUtils.isEmpty(dstPath) && this.callback != null) {
            this.callback.onCrop(dstPath);
        }
    }
}
