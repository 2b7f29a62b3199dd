// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxReward.
package com.applovin.mediation;

/**
 * The reward of a placeholder rewarded ad: one unit.
 */
public class MaxReward {
}
