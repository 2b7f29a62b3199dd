/*
 * Turns a saved crop image into a removal request. onCrop pairs the image path with the base64
 * mask captured at construction in an ImageItem and sends it through the owning activity's
 * presenter.
 */
package app.edit.callback;

import android.content.Context;

import app.model.image.ImageItem;
import app.edit.listener.CropCallback;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity.RemoveCallbackHandler;
import welmero.photoeditor.photoai.main.ui.presenter.EditRemovePresenter;

public final class EditRemoveCropCallback implements CropCallback {
    public final RemoveCallbackHandler owner;
    public final String base64Mask;

    @Override
    public final void onCrop(String imagePath) {
        RemoveCallbackHandler removeCallbackHandler = this.owner;
        // Wraps the saved image path and the base64 mask as a new ImageItem request.
        ImageItem imageItem = new ImageItem("default", "crop", imagePath, this.base64Mask, 2);
        EditRemovePresenter presenter = removeCallbackHandler.activity.getPresenter();
        Context context = removeCallbackHandler.activity.context;
        // The request is sent on whatever thread calls onCrop; this class does no thread
        // switching.
        presenter.sendRequest(imageItem);
    }

    public EditRemoveCropCallback(RemoveCallbackHandler removeCallbackHandler, String base64Mask) {
        this.owner = removeCallbackHandler;
        this.base64Mask = base64Mask;
    }
}
