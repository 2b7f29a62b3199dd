// Stand-in for the Audience Network SDK (no ad service can be reached here): AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Initialization only logs: the network serves nothing here.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize: stand-in, no ad network");
    }
}
