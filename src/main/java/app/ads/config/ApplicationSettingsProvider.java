/*
 * A settings provider that keeps the MainApplication it was built with in the final app field.
 */
package app.ads.config;

import app.common.config.SettingsProvider;

import welmero.photoeditor.photoai.application.MainApplication;

public class ApplicationSettingsProvider implements SettingsProvider {
    public ApplicationSettingsProvider(MainApplication mainapplication) {
        this.app = mainapplication;
    }

    public final MainApplication app;
}
