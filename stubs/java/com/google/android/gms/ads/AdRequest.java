// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdRequest.
package com.google.android.gms.ads;

/**
 * A request; the stand-in has nothing to put in it.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
