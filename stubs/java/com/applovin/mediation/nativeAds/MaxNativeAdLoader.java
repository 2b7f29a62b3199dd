// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxNativeAdLoader.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.ads.PlaceholderAds;

/**
 * Loads placeholder native ads into the views it is given; the revenue is reported when such a
 * view is displayed. It has no server to send extras to.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        PlaceholderAds.load(adUnitId, () -> {
            MaxAd ad = new MaxAd(adUnitId);
            nativeAdView.fill(this, ad);
            nativeAdListener.onNativeAdLoaded(nativeAdView, ad);
        }, () -> nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError(-1, PlaceholderAds.EMPTY_UNIT_ID)));
    }

    public void destroy(MaxAd ad) {
        nativeAdListener = null;
        revenueListener = null;
    }

    void onDisplayed(MaxAd ad) {
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
