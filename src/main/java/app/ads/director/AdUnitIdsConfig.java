/*
 * Mutable holder for ad unit ids, filled by AdDirector.loadAdUnitIdsConfig and read by
 * AdDirector.buildAdRequest. Any field may be null when the remote JSON lacks its key. toString
 * prints the fallback ids with Arrays.toString, so each element appears and a null array shows as
 * null.
 */
package app.ads.director;

import java.util.Arrays;

public class AdUnitIdsConfig {
    public String mediation;
    public String interstitial;
    public String nativeAd;
    public String banner;
    public String rewarded;
    public String rewardedInterstitial;
    public String appOpen;
    public String[] appOpenAdmobFallback;
    public boolean appOpenAdmobAlwaysFallback;

    @Override
    public String toString() {
        return "AdsUnitIdsConfig{" +
                "mediation='" + mediation + '\'' +
                ", interstitial='" + interstitial + '\'' +
                ", nativeAd='" + nativeAd + '\'' +
                ", banner='" + banner + '\'' +
                ", rewarded='" + rewarded + '\'' +
                ", rewardedInterstitial='" + rewardedInterstitial + '\'' +
                ", appOpen='" + appOpen + '\'' +
                ", appOpenAdmobFallback=" + Arrays.toString(appOpenAdmobFallback) +
                ", appOpenAdmobAlwaysFallback=" + appOpenAdmobAlwaysFallback +
                '}';
    }
}
