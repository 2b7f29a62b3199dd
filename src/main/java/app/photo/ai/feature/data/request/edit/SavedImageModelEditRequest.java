package app.photo.ai.feature.data.request.edit;

import android.text.TextUtils;

import ai.app.lib.data.model.item.picture.ModelEditRequest;

/**
 * An edit whose image is a saved file, uploaded before the request.
 */
public class SavedImageModelEditRequest extends ModelEditRequest {

    public SavedImageModelEditRequest(String model, String path) {
        super(model, path, 2);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
