package com.alibaba.sdk.android.oss.model;

/**
 * Replacement for the object-storage SDK's upload request: a local file to store under a key of a
 * bucket.
 */
public class PutObjectRequest extends OSSRequest {
    public final String bucketName;
    public final String objectKey;
    public final String uploadFilePath;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }
}
