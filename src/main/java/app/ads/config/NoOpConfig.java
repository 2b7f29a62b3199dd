/*
 * A single shared ad provider instance for analytics tracking, reached through INSTANCE.
 */
package app.ads.config;

import app.analytics.handler.SensorsDataTrackHandler;

public final class NoOpConfig implements SensorsDataTrackHandler.AdProvider {
    public static final NoOpConfig INSTANCE = new NoOpConfig();
}
