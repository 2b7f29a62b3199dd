package app.edit.callback;

import app.edit.listener.CropCallback;
import app.photo.editor.main.business.event.enhance.EnhanceParams;
import app.developer.view.EditRequestPresenter;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Crop result handler: starts enhancement of the cropped file with the stored rectangle.
 */
public final class EnhanceResultCallback implements CropCallback {

    public final float rectBottom;
    public final float rectLeft;
    public final float rectRight;
    public final float rectTop;
    public final EditEnhanceActivity.EnhanceCallback enhanceCallback;

    /**
     * Arguments are left, top, right, bottom, the same order EnhanceParams takes.
     */
    public EnhanceResultCallback(EditEnhanceActivity.EnhanceCallback aVar, float f, float f2, float f3, float f4) {
        this.enhanceCallback = aVar;
        rectLeft = f;
        rectTop = f2;
        rectRight = f3;
        rectBottom = f4;
    }

    @Override
    public final void onCrop(String str) {
        // The owner's presenter must be an EditRequestPresenter, or the cast throws.
        EnhanceParams params = new EnhanceParams(rectLeft, rectTop, rectRight, rectBottom, str);
        ((EditRequestPresenter) enhanceCallback.owner.getPresenter()).submitBeauty(enhanceCallback.owner.context, params);
    }
}
