/*
 * Runs after the delay set by BasicItemClickListener and redraws the remote config info, skipping
 * this when the activity was destroyed before the delay ended.
 */
package app.developer.listener;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperBasicActivity;

public final class RefreshConfigTask implements Runnable {

    public final DeveloperBasicActivity activity;

    @Override
    public final void run() {
        DeveloperBasicActivity activity = this.activity;
        if (!activity.isDestroyed()) {
            activity.updateConfigInfo();
        }
    }

    public RefreshConfigTask(DeveloperBasicActivity activity) {
        this.activity = activity;
    }
}
