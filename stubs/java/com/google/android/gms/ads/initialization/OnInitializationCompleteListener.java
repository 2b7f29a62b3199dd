// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/**
 * Hears that initialization is over.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
