// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxAd.
package com.applovin.mediation;

/**
 * A placeholder ad of the stand-in network; it earns nothing.
 */
public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }

    public String getRevenuePrecision() {
        return "exact";
    }
}
