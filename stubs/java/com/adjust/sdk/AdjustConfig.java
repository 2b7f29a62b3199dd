// Stand-in for the Adjust SDK (its servers cannot be reached here): AdjustConfig.
package com.adjust.sdk;

import android.content.Context;

/**
 * The app token, environment and log level the app starts Adjust with.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + ", environment=" + environment + ", logLevel=" + logLevel;
    }
}
