/*
 * Plain holder for one upload target: bucket, endpoint and data folder, plus the temporary access
 * key, secret, security token and their expiration.
 */
package app.upload;

public class OssInfo {
    /**
     * All fields are public and mutable; the constructor only copies its arguments into them.
     */
    public String accessKeyId;
    public String accessKeySecret;
    public String bucketName;
    public String dataFolder;
    public String endPoint;
    public long expiration;
    public String securityToken;

    // The region is accepted but not stored
    public OssInfo(String bucketName, String region, String endPoint, String dataFolder, String accessKeyId, String accessKeySecret, String token, long expiration) {
        this.bucketName = bucketName;
        this.endPoint = endPoint;
        this.dataFolder = dataFolder;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = token;
        this.expiration = expiration;
    }
}
