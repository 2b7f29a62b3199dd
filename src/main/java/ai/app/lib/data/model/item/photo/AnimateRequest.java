package ai.app.lib.data.model.item.photo;

/**
 * An animate request: the template's video tag, whether to watermark, and the face photo, inline
 * base64 (type 1) or a local path that the upload replaces with its oss:// address.
 */
public class AnimateRequest {
    public final String videoTag;
    public final boolean useWatermark;
    public String url;
    public final int type;

    public AnimateRequest(String videoTag, boolean useWatermark, String url, int type) {
        this.videoTag = videoTag;
        this.useWatermark = useWatermark;
        this.url = url;
        this.type = type;
    }
}
