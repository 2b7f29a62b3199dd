/*
 * Wraps a crop callback and forwards each cropped path to it. It does nothing when the wrapped
 * callback is null, so callers may pass null when building it.
 */
package app.edit.callback;

import app.common.Logger;
import app.edit.listener.CropCallback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class ForwardingStringCallback implements CropCallback {
    public final CropCallback callback;

    public ForwardingStringCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCrop(String path) {
        CropCallback cropCallback = this.callback;
        Logger logger = EditBaseActivity.logger2;
        if (cropCallback != null) {
            cropCallback.onCrop(path);
        }
    }
}
