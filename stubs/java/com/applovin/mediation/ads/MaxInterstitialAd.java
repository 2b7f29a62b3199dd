// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxInterstitialAd.
package com.applovin.mediation.ads;

import android.app.Activity;

/**
 * A full-screen placeholder shown between screens.
 */
public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}
