// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdLoader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import standin.ads.PlaceholderAds;

/**
 * Loads one placeholder native ad.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        // The SDK requests a native ad over the network; this stub only hands the unit id to
        // PlaceholderAds.
        PlaceholderAds.load(adUnitId, () -> loadedListener.onNativeAdLoaded(new NativeAd()), () -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(1, PlaceholderAds.EMPTY_UNIT_ID));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            // Unlike the SDK's builder, this stub ignores the context.
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** The placeholder has no media, so the options change nothing. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
