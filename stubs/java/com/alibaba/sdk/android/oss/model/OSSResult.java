package com.alibaba.sdk.android.oss.model;

/**
 * Replacement for the object-storage SDK's result base class.
 */
public class OSSResult {
}
