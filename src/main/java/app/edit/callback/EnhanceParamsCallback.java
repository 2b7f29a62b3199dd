package app.edit.callback;

import app.photo.editor.main.business.event.enhance.InlineBeautyRequest;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Receives the encoded image and starts the beauty request with the stored slider values.
 */
public final class EnhanceParamsCallback implements EditBaseActivity.ResultCallback {
    public final float eyeEnlarging;
    public final float whitening;
    public final float faceLifting;
    public final float smoothing;
    public final EditEnhanceActivity.EnhanceCallback enhanceCallback;

    /**
     * Arguments are whitening, smoothing, face lifting, eye enlarging in that order, the same order
     * InlineBeautyRequest takes.
     */
    public EnhanceParamsCallback(EditEnhanceActivity.EnhanceCallback enhanceCallback, float whitening, float smoothing, float faceLifting, float eyeEnlarging) {
        this.enhanceCallback = enhanceCallback;
        this.whitening = whitening;
        this.smoothing = smoothing;
        this.faceLifting = faceLifting;
        this.eyeEnlarging = eyeEnlarging;
    }

    @Override
    public final void onResult(String encodedImage) {
        InlineBeautyRequest params = new InlineBeautyRequest(whitening, smoothing, faceLifting, eyeEnlarging, encodedImage);
        enhanceCallback.owner.getPresenter().submitBeauty(enhanceCallback.owner.context, params);
    }
}
