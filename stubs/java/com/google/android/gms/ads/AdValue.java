// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdValue.
package com.google.android.gms.ads;

/**
 * The value of one placeholder impression: exactly nothing, as nothing was paid.
 */
public class AdValue {
    /** Precision "exact". */
    public int getPrecisionType() {
        return 3;
    }

    public long getValueMicros() {
        return 0;
    }

    public String getCurrencyCode() {
        return "USD";
    }
}
