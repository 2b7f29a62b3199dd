package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app-events logger implementation: events only go to the log.
 */
public final class l_2 {
    /** Logs an event. */
    public void e(String eventName, Bundle parameters) {
        Log.d("AppEvents", "logEvent " + eventName + " " + parameters);
    }
}
