// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): ResponseInfo.
package com.google.android.gms.ads;

import java.util.UUID;

/**
 * Names the load that served an ad: a new random id for each placeholder.
 */
public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }
}
