package app.request.animate;

import ai.app.lib.data.model.item.photo.AnimateRequest;

/**
 * An animate request whose face photo goes inline as base64 data (type 1).
 */
public class InlineAnimateRequest extends AnimateRequest {

    public InlineAnimateRequest(String template, boolean useWatermark, String data) {
        super(template, useWatermark, data, 1);
    }
}
