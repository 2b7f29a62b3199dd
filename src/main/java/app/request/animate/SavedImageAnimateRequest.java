package app.request.animate;

import ai.app.lib.data.model.item.photo.AnimateRequest;

/**
 * An animate request whose face photo is a saved file, uploaded before the request (type 2).
 */
public class SavedImageAnimateRequest extends AnimateRequest {

    public SavedImageAnimateRequest(String template, boolean useWatermark, String path) {
        super(template, useWatermark, path, 2);
    }
}
