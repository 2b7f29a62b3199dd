package ai.app.lib.data.model.item.picture;

/**
 * An enhance, colorize or descratch request: the model and the image, inline base64 (type 1) or a
 * local path that the upload replaces with its oss:// address.
 */
public class ModelEditRequest {
    public final String model;
    public String url;
    public final int type;

    public ModelEditRequest(String model, String url, int type) {
        this.model = model;
        this.url = url;
        this.type = type;
    }
}
