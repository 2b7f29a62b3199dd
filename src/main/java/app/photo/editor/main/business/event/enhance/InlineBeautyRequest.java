package app.photo.editor.main.business.event.enhance;

import ai.app.lib.data.model.item.media.BeautyRequest;

/**
 * Beauty request with the image inline as base64 data.
 */
public class InlineBeautyRequest extends BeautyRequest {

    public InlineBeautyRequest(float whitening, float smoothing, float faceLifting, float eyeEnlarging, String imageData) {
        super(whitening, smoothing, faceLifting, eyeEnlarging, imageData, 1);
    }
}
