// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.ads.PlaceholderAds;

/**
 * A full-screen placeholder that earns its reward when it is closed, before it is dismissed.
 */
public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAds.load(adUnitId, () -> callback.onAdLoaded(new RewardedAd(adUnitId)),
                () -> callback.onAdFailedToLoad(new LoadAdError(1, PlaceholderAds.EMPTY_UNIT_ID)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
