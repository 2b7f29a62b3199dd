// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * Events of a shown full-screen ad.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
