// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): LoadAdError.
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
