/*
 * Hands the outcome of the wait back to the landing activity's handler: AppOpenShowRunnable once
 * the presenter is ready, or onFailedToShowAppOpenAds once the limit passes.
 */
package app.ads.director;

import android.os.SystemClock;

import com.velvotra.director.BaseAppOpenLandingActivity;

import app.ads.core.AdManager;
import app.config.RemoteConfig;

import java.util.Objects;

/**
 * Polls every 200 ms until the app open presenter is ready or the time limit passes. It sleeps, so
 * it must not run on the main thread.
 */
public final class AppOpenLoadWaitRunnable implements Runnable {
    public final BaseAppOpenLandingActivity activity;
    /**
     * Must come from SystemClock.elapsedRealtime, since the elapsed time is measured against it.
     */
    public final long startTimeMillis;

    public AppOpenLoadWaitRunnable(BaseAppOpenLandingActivity baseAppOpenLandingActivity, long j) {
        this.activity = baseAppOpenLandingActivity;
        this.startTimeMillis = j;
    }

    @Override
    public final void run() {
        BaseAppOpenLandingActivity activity = this.activity;
        long startTimeMillis = this.startTimeMillis;
        Objects.requireNonNull(activity);
        while (true) {
            // Read again on every pass, so a presenter created after the wait began is still
            // picked up.
            AdManager.AppOpenPresenter appOpenLoadAgent = AdManager.getInstance().appOpenPresenter;
            boolean isReady = appOpenLoadAgent != null && appOpenLoadAgent.isReady();
            if (isReady) {
                activity.handler.post(new AppOpenShowRunnable(activity));
                return;
            }

            long elapsedTime = SystemClock.elapsedRealtime() - startTimeMillis;
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The limit is re-read on each pass and falls back to 4000 ms. With a start at 10000
            // and a limit of 4000, polling ends near 14000. Because the time is checked before
            // each sleep, the wait can run past the limit by up to one 200 ms sleep.
            long durationMillis = remoteConfig.getLong(remoteConfig.getKey("ads", "LoadAppOpenAdDuration"), 4000L);
            if (elapsedTime >= durationMillis) {
                break;
            }

            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                BaseAppOpenLandingActivity.log.error((String) null, (Throwable) e);
            }
        }

        // Posted like the success path, so failure handling also runs on the activity's handler
        // thread.
        activity.handler.post(() -> activity.onFailedToShowAppOpenAds());
    }
}
