/*
 * Unless the activity has finished, runs the pending task's callback, then removes that task from
 * the activity's pendingTasks.
 */
package app.activity;

import com.welvelix.common.activity.ThinkActivity;

public final class CallbackCleanupTask implements Runnable {
    public final ThinkActivity activity;
    public final ThinkActivity.ActivityPendingTask pendingTask;

    @Override
    public final void run() {
        ThinkActivity activity2 = this.activity;
        ThinkActivity.ActivityPendingTask pendingTask2 = this.pendingTask;
        if (!activity2.finished) {
            if (pendingTask2 != null) {
                ThinkActivity.ActivityCallback callback = pendingTask2.callback;
                if (callback != null) {
                    // Any callback here must be an ActivityTaskCallback; another implementation
                    // throws ClassCastException.
                    ActivityTaskCallback call = (ActivityTaskCallback) callback;
                    call.task.run();
                }
            }
            // Runs even with a null task or callback; a finished activity keeps its list as is.
            activity2.pendingTasks.remove(pendingTask2);
        }
    }

    public CallbackCleanupTask(ThinkActivity thinkActivity, ThinkActivity.ActivityPendingTask activityPendingTask) {
        this.activity = thinkActivity;
        this.pendingTask = activityPendingTask;
    }
}
