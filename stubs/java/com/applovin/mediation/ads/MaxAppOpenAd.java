// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxAppOpenAd.
package com.applovin.mediation.ads;

import android.content.Context;

/**
 * A full-screen placeholder shown when the app opens; it shows only when made with an activity.
 */
public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }
}
