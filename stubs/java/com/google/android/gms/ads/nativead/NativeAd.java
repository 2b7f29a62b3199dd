// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): NativeAd.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import standin.ads.PlaceholderAds;

/**
 * A placeholder native ad: the headline "Ad", no icon, body or call to action. Its paid value is
 * reported when a NativeAdView shows it.
 */
public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener paidEventListener;

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public Image getIcon() {
        return null;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void destroy() {
        paidEventListener = null;
    }

    void onShown() {
        PlaceholderAds.post(() -> {
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue());
            }
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
