package core.common.app.config;

import app.ads.config.ApplicationSettingsProvider;
import app.ads.init.AppLifecycleListener;

import welmero.photoeditor.photoai.application.MainApplication;

/**
 * Passes the remote config on to the application's modules (AppInitializer among them): ready
 * when it is applied, refreshed after each later fetch.
 */
public class ConfigSync implements RemoteConfigManager.ConfigHandler {
    public final ConfigSource source;
    public final ConfigLoader loader;

    public ConfigSync(ConfigSource source, ConfigLoader loader) {
        this.source = source;
        this.loader = loader;
    }

    @Override
    public void apply() {
        MainApplication application = ((ApplicationSettingsProvider) loader.settingsProvider).app;
        for (AppLifecycleListener module : application.modules) {
            module.onRemoteConfigReady(application);
        }
    }

    @Override
    public void refreshed() {
        MainApplication application = ((ApplicationSettingsProvider) loader.settingsProvider).app;
        for (AppLifecycleListener module : application.modules) {
            module.onRemoteConfigRefreshed(application);
        }
    }
}
