/*
 * Back-to-front callback that, in onActivity, broadcasts the given activity through the manager's
 * dispatcher so each listener receives onActivityChanged.
 */
package app.ads.core;

import android.app.Activity;

public final class ActivityCallback implements BackToFrontAppOpenAdController.BackToFrontCallback {

    public final AdManager manager;

    public ActivityCallback(AdManager adManager) {
        this.manager = adManager;
    }

    public final void onActivity(Activity activity) {
        this.manager.listenerDispatcher.dispatchAll(new ShowActivityCallback(activity));
    }
}
