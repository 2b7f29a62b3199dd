package com.alibaba.sdk.android.oss.common.auth;

/**
 * Replacement for the object-storage SDK's STS credential holder. OSSClient sends the security
 * token with each upload; the key pair is not used, as the replacement does not sign requests.
 */
public class OSSStsTokenCredentialProvider {
    public final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.securityToken = securityToken;
    }
}
