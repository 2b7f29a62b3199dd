package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the app-events entry of the Facebook SDK (no such service can be reached here):
 * activating the app only writes to the log.
 */
public final class n_2 {
    private n_2() {
    }

    /** Activates app events for the application. */
    public static void a(Application application, String applicationId) {
        Log.d("AppEvents", "activateApp " + application.getPackageName());
    }
}
