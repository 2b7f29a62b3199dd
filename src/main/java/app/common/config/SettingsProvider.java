package app.common.config;

/** Provides the application whose settings the remote config serves. */
public interface SettingsProvider {
}
