// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxAdViewAdListener.
package com.applovin.mediation;

/**
 * Events of a banner view; the placeholder never expands.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
