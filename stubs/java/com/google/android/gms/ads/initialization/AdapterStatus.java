// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdapterStatus.
package com.google.android.gms.ads.initialization;

/**
 * The state of one mediation adapter.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
