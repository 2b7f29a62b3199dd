// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxAdListener.
package com.applovin.mediation;

/**
 * Events of an ad's load and display.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
