/*
 * Immutable record of one ad impression's revenue data. It holds where the ad was served
 * (mediation, network, ad unit, third-party placement, country), what was served (ad type, scene,
 * user segment) and how much it earned (currency, revenue and its precision). toString formats
 * every field for logging, and AdInfoToastRunnable reads the record to build a toast.
 */
package app.ads.core;

import androidx.annotation.NonNull;

public class ILRDInfo {

    public final String mediation;

    public final String revenueFrom;

    public final String impRecordId;

    public final String countryCode;

    public final String networkName;

    public final String adUnitId;

    public final String thirdPartyAdPlacementId;

    /**
     * Must be non-null, because both toString and AdInfoToastRunnable dereference it.
     */
    public final AdType adType;

    public final String currency;

    /**
     * Amount in the unit named by currency; AdInfoToastRunnable prints it with six decimals.
     */
    public final double revenue;

    public final String revenuePrecision;

    public final String scene;

    public final String userSegment;

    /**
     * Delegates to the full constructor with userSegment left null.
     */
    public ILRDInfo(String mediation, String revenueFrom, String impRecordId, String countryCode, String networkName, String adUnitId, String thirdPartyAdPlacementId, AdType adType, String segment, String currency, double revenue, String revenuePrecision, String scene) {
        this(mediation, revenueFrom, impRecordId, countryCode, networkName, adUnitId, thirdPartyAdPlacementId, adType, null, currency, revenue, revenuePrecision, scene, null);
    }

    public ILRDInfo(String mediation, String revenueFrom, String impRecordId, String countryCode, String networkName, String adUnitId, String thirdPartyAdPlacementId, AdType adType, String segment, String currency, double revenue, String revenuePrecision, String scene, String userSegment) {
        this.mediation = mediation;
        this.revenueFrom = revenueFrom;
        this.impRecordId = impRecordId;
        this.countryCode = countryCode;
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
        this.adType = adType;
        this.currency = currency;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.scene = scene;
        this.userSegment = userSegment;
    }

    @Override
    @NonNull
    public String toString() {
        // Calls adType.getDisplayName(), so a null adType throws NullPointerException here; null
        // strings print as 'null'. Text fields are quoted and revenue is not.
        return "ILRDInfo{" +
                "mediation='" + mediation + '\'' +
                ", revenueFrom='" + revenueFrom + '\'' +
                ", impRecordId='" + impRecordId + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", networkName='" + networkName + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", thirdPartyAdPlacementId='" + thirdPartyAdPlacementId + '\'' +
                ", adType='" + adType.getDisplayName() + '\'' +
                ", userSegment='" + userSegment + '\'' +
                ", currency='" + currency + '\'' +
                ", revenue=" + revenue +
                ", revenuePrecision='" + revenuePrecision + '\'' +
                ", scene='" + scene + '\'' +
                '}';
    }
}
