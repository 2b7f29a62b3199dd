/*
 * Same crop handling as for the photo editor, but for EditEnhanceActivity. The cropped path plus
 * the mask given at construction becomes a remove request sent through the activity's presenter.
 */
package app.edit.callback;

import app.edit.listener.CropCallback;
import app.model.image.ImageItem;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EnhanceCropCallback implements CropCallback {
    public final EditEnhanceActivity activity;
    public final String base64Mask;

    public EnhanceCropCallback(EditEnhanceActivity activity, String base64Mask) {
        this.activity = activity;
        this.base64Mask = base64Mask;
    }

    @Override
    public final void onCrop(String imagePath) {
        EditEnhanceActivity act = activity;
        String base64Mask = this.base64Mask;
        // The saved image path is wrapped with the base64 mask and type 2, then handed to the
        // presenter.
        ImageItem imageItem = new ImageItem("default",
                "crop", imagePath, base64Mask, 2);
        // requestStartTime is stamped before submitRemove, so it is already set when the request
        // is sent. The same mask is reused for every crop this callback receives.
        act.requestStartTime = System.currentTimeMillis();
        act.getPresenter().submitRemove(act.context, imageItem);
    }
}
