package core.common.app.config;

import app.common.config.ConfigManager;

/** Where the app's built-in configuration comes from. */
public class ConfigSource {
    public final ConfigManager.ConfigProvider provider;

    public ConfigSource(ConfigManager.ConfigProvider provider) {
        this.provider = provider;
    }
}
