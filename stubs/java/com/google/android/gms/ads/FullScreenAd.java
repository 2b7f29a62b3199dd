// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): the part that
// its InterstitialAd, AppOpenAd and RewardedAd share (not a class of the SDK itself).
package com.google.android.gms.ads;

import android.app.Activity;

import standin.ads.PlaceholderAds;

/**
 * A loaded full-screen ad. Showing it opens the placeholder dialog and reports shown, impression
 * and paid value; closing it reports dismissed.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /**
     * beforeDismiss (may be null) runs when the dialog is closed, before the dismissed event.
     */
    protected void showPlaceholder(Activity activity, Runnable beforeDismiss) {
        PlaceholderAds.showFullScreen(activity, () -> {
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
                contentCallback.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue());
            }
        }, () -> {
            if (beforeDismiss != null) {
                beforeDismiss.run();
            }
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
