/*
 * Contract each analytics back end implements: setup with the Application, event forwarding with a
 * parameter map, and activity lifecycle hooks that BasePageTracker turns into page events.
 */
package app.analytics.handler;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public interface TrackHandler {
    void initialize(Application application);
    /**
     * Every implementation here accepts null parameters.
     */
    void trackEvent(String eventId, Map<String, Object> parameters);
    void onActivityCreated(Activity activity);
    void onActivityStarted(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
}
