// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxAdRevenueListener.
package com.applovin.mediation;

/**
 * Hears the revenue of each displayed ad.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
