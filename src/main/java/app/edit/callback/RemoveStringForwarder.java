/*
 * Forwards each cropped path from the remove screen to a wrapped crop callback. The call is
 * skipped when that callback is null, so a null callback is accepted.
 */
package app.edit.callback;

import app.common.Logger;
import app.edit.listener.CropCallback;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class RemoveStringForwarder implements CropCallback {
    public final CropCallback callback;

    public RemoveStringForwarder(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCrop(String path) {
        CropCallback cropCallback = this.callback;
        Logger logger = EditRemoveActivity.logger;
        if (cropCallback != null) {
            cropCallback.onCrop(path);
        }
    }
}
