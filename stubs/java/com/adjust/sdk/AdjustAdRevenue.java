// Stand-in for the Adjust SDK (its servers cannot be reached here): AdjustAdRevenue.
package com.adjust.sdk;

/**
 * One ad revenue report.
 */
public class AdjustAdRevenue {
    private final String source;
    private double revenue;
    private String currency;
    private String adRevenueNetwork;
    private String adRevenueUnit;
    private String adRevenuePlacement;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        this.adRevenuePlacement = adRevenuePlacement;
    }

    @Override
    public String toString() {
        return "source=" + source + ", revenue=" + revenue + " " + currency + ", network=" + adRevenueNetwork
                + ", unit=" + adRevenueUnit + ", placement=" + adRevenuePlacement;
    }
}
