package app.model;

/**
 * Plain holder of upload credentials: the bucket name, its endpoint and data folder, the temporary
 * keys and the expiration (seconds since the epoch). expiration is a long, so values past
 * Integer.MAX_VALUE fit.
 */
public class MediaInfo {
    public String bucketName;
    public String endpoint;
    public String dataFolder;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long expiration;

    // The second argument is accepted but not stored
    public MediaInfo(String bucketName, String unused, String endpoint, String dataFolder, String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.bucketName = bucketName;
        this.endpoint = endpoint;
        this.dataFolder = dataFolder;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }
}
