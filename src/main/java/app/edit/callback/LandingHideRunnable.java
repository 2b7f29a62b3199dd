/*
 * Runnable that leaves the landing screen: it starts the main activity, finishes the current one
 * and hides the waiting layout. It reaches the activity through the holder's owner.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.LandingActivity;

public final class LandingHideRunnable implements Runnable {

    public final CountdownHolder timer;

    public LandingHideRunnable(CountdownHolder countdownHolder) {
        timer = countdownHolder;
    }

    @Override
    public final void run() {
        CountdownHolder countdownHolder = timer;
        LandingActivity activity = countdownHolder.owner.activity;
        // Navigation is triggered first, and the loading layout is hidden afterwards on the same
        // activity.
        activity.startMainActivityAndFinish();
        countdownHolder.owner.activity.layoutWaitLoading.setVisibility(View.GONE);
    }
}
