// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdListener.
package com.google.android.gms.ads;

/**
 * Events of a banner or native ad load.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }
}
