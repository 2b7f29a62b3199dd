// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): RewardItem.
package com.google.android.gms.ads.rewarded;

/**
 * The reward of a watched rewarded ad; the app reads nothing from it.
 */
public class RewardItem {
}
