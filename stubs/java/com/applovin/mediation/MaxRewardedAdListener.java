// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxRewardedAdListener.
package com.applovin.mediation;

/**
 * Events of a rewarded ad: those of every full-screen ad, and the reward.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
