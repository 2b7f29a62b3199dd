/*
 * Holds an Application and an integer for use as an analytics source provider; the constructor
 * stores its verCode argument in index.
 */
package app.ads.config;

import android.app.Application;

import app.analytics.handler.SensorsDataTrackHandler;

import welmero.photoeditor.photoai.application.MainApplication;

public class ApplicationProvider implements SensorsDataTrackHandler.SourceProvider {
    public ApplicationProvider(MainApplication mainapplication, Application application, int verCode) {
        this.application = application;
        this.index = verCode;
    }

    public final Application application;
    public final int index;
}
