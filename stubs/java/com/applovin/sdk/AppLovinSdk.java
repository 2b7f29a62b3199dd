// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): AppLovinSdk.
package com.applovin.sdk;

import android.content.Context;

import standin.ads.PlaceholderAds;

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

    public Settings getSettings() {
        return new Settings();
    }

    /** The placeholder network serves every request, whichever mediation asks. */
    public void setMediationProvider(String mediationProvider) {
    }

    /** Nothing to set up: initialization completes at once (posted). */
    public void initializeSdk(SdkInitializationListener listener) {
        PlaceholderAds.post(() -> listener.onSdkInitialized(getConfiguration()));
    }

    /** The debugger would list the mediated networks; there are none to list. */
    public void showMediationDebugger() {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(Configuration configuration);
    }

    /** The placeholder SDK writes no log of its own, verbose or not. */
    public static class Settings {
        public void setVerboseLogging(boolean verbose) {
        }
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
