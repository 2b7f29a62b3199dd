package com.alibaba.sdk.android.oss.model;

/**
 * Replacement for the object-storage SDK's upload result.
 */
public class PutObjectResult extends OSSResult {
}
