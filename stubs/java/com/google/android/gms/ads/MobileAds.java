// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.ads.PlaceholderAds;

/**
 * Initialization completes at once, with no mediation adapters.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlaceholderAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
