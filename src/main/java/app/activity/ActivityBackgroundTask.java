/*
 * When run, and only if ActivityNavigator.isAppInForeground(false) returns false, logs the
 * activity, clears the tracker's foreground flag and calls onBackground on each tracker listener
 * in list order; otherwise it does nothing.
 */
package app.activity;

import android.app.Activity;

import java.util.Objects;

import app.foregroundservice.ActivityNavigator;

public final class ActivityBackgroundTask implements Runnable {
    public final ActivityTracker tracker;
    public final Activity activity;

    @Override
    public final void run() {
        ActivityTracker tracker2 = this.tracker;
        Activity activity2 = this.activity;
        // Fails fast with NullPointerException if the task was built with a null tracker.
        Objects.requireNonNull(tracker2);
        if (!ActivityNavigator.isAppInForeground(false)) {
            ActivityTracker.LOG.info("onBackground. activity: " + activity2);
            tracker2.foreground = false;
            for (ActivityTracker.ActivityListener l : tracker2.listeners) {
                l.onBackground(activity2);
            }
        }
    }

    public ActivityBackgroundTask(ActivityTracker activityTracker, Activity activity) {
        this.tracker = activityTracker;
        this.activity = activity;
    }
}
