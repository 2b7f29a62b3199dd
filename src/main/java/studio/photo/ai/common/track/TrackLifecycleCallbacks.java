/*
 * Forwards five activity lifecycle events to every TrackHandler in EasyTracker's singleton, in
 * list order, and ignores state saving and destruction. It reads the handler list again for each
 * event, so a handler added later gets only the events after that. Nothing reaches the handlers
 * unless this object is registered with the Application.
 */
package studio.photo.ai.common.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.EasyTracker;
import app.analytics.handler.TrackHandler;

/** Passes each activity's lifecycle on to the track handlers of EasyTracker (page views). */
public class TrackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Handlers get only the activity, not the saved-state bundle. So they cannot tell a recreated
     * activity from a new one.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (TrackHandler handler : EasyTracker.getInstance().handlers) {
            handler.onActivityCreated(activity);
        }
    }

    /**
     * Called each time the activity becomes visible, including after a stop.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        for (TrackHandler handler : EasyTracker.getInstance().handlers) {
            handler.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (TrackHandler handler : EasyTracker.getInstance().handlers) {
            handler.onActivityResumed(activity);
        }
    }

    /**
     * Paused and resumed pair up, so a handler can time how long each activity is in front.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        for (TrackHandler handler : EasyTracker.getInstance().handlers) {
            handler.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (TrackHandler handler : EasyTracker.getInstance().handlers) {
            handler.onActivityStopped(activity);
        }
    }

    /**
     * Saving state is never reported to handlers.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Handlers get no destroy event, so onActivityStopped is the last call an activity gets here.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
