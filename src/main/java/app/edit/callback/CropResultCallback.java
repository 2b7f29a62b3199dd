/*
 * Crop callback for EditPhotoActivity. Each cropped image path is paired with the mask captured at
 * construction and submitted as a remove request through the presenter, with the request start
 * time recorded first.
 */
package app.edit.callback;

import app.edit.listener.CropCallback;
import app.model.image.ImageItem;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class CropResultCallback implements CropCallback {
    public final EditPhotoActivity activity;
    public final String base64Mask;

    public CropResultCallback(EditPhotoActivity activity, String base64Mask) {
        this.activity = activity;
        this.base64Mask = base64Mask;
    }

    @Override
    public final void onCrop(String imagePath) {
        EditPhotoActivity act = activity;
        String base64Mask = this.base64Mask;
        // The saved image path is wrapped with the base64 mask and type 2, then handed to the
        // presenter.
        ImageItem imageItem = new ImageItem("default", "crop", imagePath, base64Mask, 2);
        // The start time is stamped before submitRemove, so it is already set when the request is
        // sent.
        act.requestStartTime = System.currentTimeMillis();
        act.getPresenter().submitRemove(act.context, imageItem);
    }
}
