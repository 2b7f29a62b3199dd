package app.common.config;

/** Configuration types of the app. */
public class ConfigManager {

    /** Provides a built-in configuration. */
    public interface ConfigProvider {
    }
}
