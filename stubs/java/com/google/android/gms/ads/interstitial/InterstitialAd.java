// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.PlaceholderAds;

/**
 * A full-screen placeholder shown between screens.
 */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        PlaceholderAds.load(adUnitId, () -> callback.onAdLoaded(new InterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(new LoadAdError(1, PlaceholderAds.EMPTY_UNIT_ID)));
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
