/*
 * Receives the encoded image for EditPhotoActivity and sends it to the presenter as one of three
 * model edit requests. The request is chosen by the position of the bar type in EditBarType. Each
 * request pairs the activity's matching type value with the image string.
 */
package app.edit.callback;

import app.photo.editor.main.business.event.filter.InlineModelEditRequest;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class PhotoBarCallback implements EditBaseActivity.ResultCallback {

    public final EditBarType barType;
    public final EditPhotoActivity activity;

    public PhotoBarCallback(EditPhotoActivity editPhotoActivity, EditBarType editBarType) {
        activity = editPhotoActivity;
        barType = editBarType;
    }

    @Override
    public final void onResult(String encodedImage) {
        EditPhotoActivity activity = this.activity;
        EditBarType type = barType;
        // The switch uses ordinal(), so reordering or inserting constants at the start of
        // EditBarType changes which request each tool sends.
        switch (type.ordinal()) {
            // Any ordinal other than 0 or 1 uses the colorize type and request.
            default:
                InlineModelEditRequest colorizeRequest = new InlineModelEditRequest(activity.colorizeType, encodedImage);
                activity.getPresenter().submitColorize(activity.context, colorizeRequest);
                return;
            // Ordinal 1 uses the enhance type and request; ordinal 0 uses the descratch type and
            // request.
            case 1:
                InlineModelEditRequest enhanceRequest = new InlineModelEditRequest(activity.enhanceType, encodedImage);
                activity.getPresenter().submitEnhance(activity.context, enhanceRequest);
                return;
            case 0:
                InlineModelEditRequest descratchRequest = new InlineModelEditRequest(activity.descratchType, encodedImage);
                activity.getPresenter().submitDescratch(activity.context, descratchRequest);
                return;
        }
    }
}
