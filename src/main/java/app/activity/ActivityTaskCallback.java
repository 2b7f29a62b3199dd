/*
 * Adapts a Runnable to ThinkActivity.ActivityCallback; CallbackCleanupTask casts callbacks to this
 * type and runs task.
 */
package app.activity;

import com.welvelix.common.activity.ThinkActivity;

public final class ActivityTaskCallback implements ThinkActivity.ActivityCallback {
    public final Runnable task;

    public ActivityTaskCallback(Runnable task) {
        this.task = task;
    }
}
