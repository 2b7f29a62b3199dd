package app.model.base;

/**
 * An image sent to the AI API: type 1 carries it inline as base64, any other type as a local path
 * to upload.
 */
public class BaseImageItem {
    public final int type;

    public BaseImageItem(int type) {
        this.type = type;
    }
}
