package ai.app.lib.data.model.item.media;

/**
 * A face beauty request: the four slider values and the image, inline base64 (type 1) or a local
 * path that the upload replaces with its oss:// address.
 */
public class BeautyRequest {
    public final float whitening;
    public final float smoothing;
    public final float faceLifting;
    public final float eyeEnlarging;
    public String url;
    public final int type;

    public BeautyRequest(float whitening, float smoothing, float faceLifting, float eyeEnlarging, String url, int type) {
        this.whitening = whitening;
        this.smoothing = smoothing;
        this.faceLifting = faceLifting;
        this.eyeEnlarging = eyeEnlarging;
        this.url = url;
        this.type = type;
    }
}
