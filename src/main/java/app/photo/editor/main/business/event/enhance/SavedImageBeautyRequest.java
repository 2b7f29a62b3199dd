/*
 * Beauty request built from four adjustment strengths and a saved image path.
 */
package app.photo.editor.main.business.event.enhance;

import ai.app.lib.data.model.item.media.BeautyRequest;

/**
 * Beauty request for a saved image file.
 */
public class SavedImageBeautyRequest extends BeautyRequest {

    public SavedImageBeautyRequest(float whitening, float smoothing, float faceLifting, float eyeEnlarging, String path) {
        // Type 2 marks the image as a local path; the inline variant passes 1.
        super(whitening, smoothing, faceLifting, eyeEnlarging, path, 2);
    }
}
