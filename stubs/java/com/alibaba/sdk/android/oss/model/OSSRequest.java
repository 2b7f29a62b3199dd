package com.alibaba.sdk.android.oss.model;

/**
 * Replacement for the object-storage SDK's request base class.
 */
public class OSSRequest {
}
