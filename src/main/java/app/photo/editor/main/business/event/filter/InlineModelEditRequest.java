package app.photo.editor.main.business.event.filter;

import ai.app.lib.data.model.item.picture.ModelEditRequest;

/**
 * An edit whose image travels inline as base64 data.
 */
public class InlineModelEditRequest extends ModelEditRequest {

    public InlineModelEditRequest(String model, String imageData) {
        super(model, imageData, 1);
    }
}
