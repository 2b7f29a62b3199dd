package app.edit.listener;

/**
 * Receives the path of an image written for a request.
 */
public interface CropCallback {
    void onCrop(String path);
}
