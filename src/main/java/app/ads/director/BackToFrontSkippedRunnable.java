/*
 * Logs a skipped back-to-front app open ad, then starts EmptyHeldActivity without animation unless
 * ActivityHolder already holds an activity.
 */
package app.ads.director;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.ads.core.ActivityHolder;
import com.velvotra.director.EmptyHeldActivity;

public final class BackToFrontSkippedRunnable implements Runnable {
    public final Activity topActivity;
    public final Application application;

    public BackToFrontSkippedRunnable(Activity activity, Application application) {
        this.topActivity = activity;
        this.application = application;
    }

    @Override
    public final void run() {
        Activity activity = this.topActivity;
        Application application = this.application;
        AdDirector.log.info("onBackToFrontAppOpenAdSkipped, topActivity: " + activity);

        // Any held activity ends the run with nothing started.
        if (ActivityHolder.getInstance().activity != null) {
            return;
        }

        // The top activity is used as the launch context when present; without one, the
        // application starts the activity instead.
        if (activity != null) {
            Intent intent = new Intent(activity, EmptyHeldActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(application, EmptyHeldActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
