package app.edit.callback;

import app.edit.listener.CropCallback;
import app.photo.editor.main.business.event.enhance.SavedImageBeautyRequest;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Crop result handler: starts the beauty request for the cropped file with the stored slider
 * values.
 */
public final class EnhanceResultCallback implements CropCallback {

    public final float eyeEnlarging;
    public final float whitening;
    public final float faceLifting;
    public final float smoothing;
    public final EditEnhanceActivity.EnhanceCallback enhanceCallback;

    /**
     * Arguments are whitening, smoothing, face lifting, eye enlarging, the same order
     * SavedImageBeautyRequest takes.
     */
    public EnhanceResultCallback(EditEnhanceActivity.EnhanceCallback enhanceCallback, float whitening, float smoothing, float faceLifting, float eyeEnlarging) {
        this.enhanceCallback = enhanceCallback;
        this.whitening = whitening;
        this.smoothing = smoothing;
        this.faceLifting = faceLifting;
        this.eyeEnlarging = eyeEnlarging;
    }

    @Override
    public final void onCrop(String path) {
        SavedImageBeautyRequest params = new SavedImageBeautyRequest(whitening, smoothing, faceLifting, eyeEnlarging, path);
        enhanceCallback.owner.getPresenter().submitBeauty(enhanceCallback.owner.context, params);
    }
}
