// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): OnUserEarnedRewardListener.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Hears that a rewarded ad was watched to its end.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
