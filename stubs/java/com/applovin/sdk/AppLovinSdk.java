// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): AppLovinSdk.
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK instance.
 */
public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public Configuration getConfiguration() {
        return new Configuration();
    }

    /**
     * What the SDK's servers would tell; none can be asked, so the country is unknown (empty).
     */
    public static class Configuration {
        public String getCountryCode() {
            return "";
        }
    }
}
