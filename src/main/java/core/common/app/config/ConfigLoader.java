package core.common.app.config;

import app.common.config.SettingsProvider;
import app.config.RemoteConfig;

/** The remote config with the parameters it was set up with and the settings of the application. */
public class ConfigLoader {
    public final RemoteConfig remoteConfig;
    public final ConfigParams params;
    public final SettingsProvider settingsProvider;

    public ConfigLoader(RemoteConfig remoteConfig, ConfigParams params, SettingsProvider settingsProvider) {
        this.remoteConfig = remoteConfig;
        this.params = params;
        this.settingsProvider = settingsProvider;
    }
}
