/*
 * Click listener for the waiting page's run-in-background action: it always logs a
 * CLK_RunInBackground event, then notifies the fragment's callback only when one is set. With a
 * null callback, the click does nothing beyond tracking.
 */
package app.avatar.result;

import android.view.View;

import app.analytics.EasyTracker;

public final class BackgroundRunClickListener implements View.OnClickListener {
    public final TaskWaitingFragment fragment;

    public BackgroundRunClickListener(TaskWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EasyTracker.getInstance().trackEvent("CLK_RunInBackground", null);
        TaskWaitingFragment.TaskWaitingCallback callback = fragment.callback;
        if (callback != null) {
            // Lets the host activity finish.
            callback.onRunInBackground();
        }
    }
}
