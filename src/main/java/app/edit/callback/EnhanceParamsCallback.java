package app.edit.callback;

import app.photo.editor.main.business.event.enhance.EnhanceParamsAlt;
import app.developer.view.EditRequestPresenter;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Receives the prepared image path and starts enhancement for the stored rectangle.
 */
public final class EnhanceParamsCallback implements EditBaseActivity.ResultCallback {
    public final float rectBottom;
    public final float rectLeft;
    public final float rectRight;
    public final float rectTop;
    public final EditEnhanceActivity.EnhanceCallback enhanceCallback;

    /**
     * Arguments are left, top, right, bottom in that order, the same order EnhanceParamsAlt takes.
     */
    public EnhanceParamsCallback(EditEnhanceActivity.EnhanceCallback aVar, float f2, float f3, float f4, float f5) {
        this.enhanceCallback = aVar;
        this.rectLeft = f2;
        this.rectTop = f3;
        this.rectRight = f4;
        this.rectBottom = f5;
    }

    @Override
    public final void onResult(String resultPath) {
        // The owner's presenter must be an EditRequestPresenter, or the cast throws
        // ClassCastException.
        EnhanceParamsAlt params = new EnhanceParamsAlt(rectLeft, rectTop, rectRight, rectBottom, resultPath);
        ((EditRequestPresenter) enhanceCallback.owner.getPresenter()).submitBeauty(enhanceCallback.owner.context, params);
    }
}
