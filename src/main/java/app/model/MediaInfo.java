package app.model;

/**
 * Plain holder of upload credentials: the bucket as id, its endpoint and folder, the temporary
 * keys and the expiry (seconds since the epoch) as sizeBytes. sizeBytes is a long, so values past
 * Integer.MAX_VALUE fit.
 */
public class MediaInfo {
    public String id;
    public String endpoint;
    public String directory;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long sizeBytes;

    // The second argument is accepted but not stored
    public MediaInfo(String id, String unused, String endpoint, String directory, String accessKeyId, String accessKeySecret, String securityToken, long sizeBytes) {
        this.id = id;
        this.endpoint = endpoint;
        this.directory = directory;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.sizeBytes = sizeBytes;
    }
}
