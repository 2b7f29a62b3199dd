package app.edit.callback;

import app.photo.editor.main.business.event.filter.InlineModelEditRequest;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Pairs the enhance model type fixed at construction with each encoded image and submits them as
 * one enhance request.
 */
public final class EnhanceFilterSelectListener implements EditBaseActivity.ResultCallback {

    public final EditEnhanceActivity activity;
    public final String modelType;

    public EnhanceFilterSelectListener(EditEnhanceActivity activity, String modelType) {
        this.activity = activity;
        this.modelType = modelType;
    }

    @Override
    public final void onResult(String encodedImage) {
        EditEnhanceActivity enhanceActivity = this.activity;
        String modelType = this.modelType;

        InlineModelEditRequest request = new InlineModelEditRequest(modelType, encodedImage);

        // The model type is captured once, so every image delivered to this listener is tagged
        // with the same model type.
        enhanceActivity.getPresenter().submitEnhance(enhanceActivity.context, request);
    }
}
