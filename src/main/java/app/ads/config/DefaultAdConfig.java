/*
 * A single shared config provider instance, reached through INSTANCE.
 */
package app.ads.config;

import app.common.config.ConfigManager;

public final class DefaultAdConfig implements ConfigManager.ConfigProvider {
    public static final DefaultAdConfig INSTANCE = new DefaultAdConfig();
}
