// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): OnPaidEventListener.
package com.google.android.gms.ads;

/**
 * Hears the value of each impression.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
