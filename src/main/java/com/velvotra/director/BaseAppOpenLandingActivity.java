/*
 * Shows an app-open ad from a landing screen and then finishes without a transition animation. On
 * the first resume it checks a remote flag, AdDirector.canShowAd and the subclass's shouldShowAd,
 * and finishes at once if any of them says no. Otherwise it marks the ad as requested and hands
 * the wait for the load to a background AppOpenLoadWaitRunnable. finishOnce closes the screen at
 * most once and records the time for AdDirector.
 */
package com.velvotra.director;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.welvelix.common.activity.ThinkActivity;

import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.director.AdDirector;
import app.ads.director.AppOpenLoadWaitRunnable;
import app.ads.director.LandingFinishRunnable;
import app.common.Logger;
import app.config.RemoteConfig;

public abstract class BaseAppOpenLandingActivity extends ThinkActivity {
    public static final Logger log = new Logger(BaseAppOpenLandingActivity.class.getSimpleName());
    public Handler handler;
    /**
     * Set by finishOnce so that repeated calls do nothing.
     */
    public boolean finishCalled;
    public boolean adRequested;
    public boolean adLoaded;

    public abstract String getPlacementName();

    public abstract boolean shouldShowAd();

    public void finishActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    public void finishWithoutAd() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * No app-open ad is shown: it is not wanted, did not load in time or failed to show.
     */
    public void onFailedToShowAppOpenAds() {
        finishWithoutAd();
    }

    /**
     * The app-open ad is done with: closed, or left behind when the user came back.
     */
    public void onAppOpenAdsClosed() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }

    /**
     * Returns if the activity is already finishing or was closed here before. Otherwise it runs
     * the close hook and stamps AdDirector.lastAppOpenTime with elapsedRealtime, a clock that
     * keeps counting through deep sleep and ignores wall-clock changes.
     */
    public final void finishOnce() {
        if (isFinishing() || finishCalled) {
            return;
        }
        onAppOpenAdsClosed();
        finishCalled = true;
        AdDirector.lastAppOpenTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so runnables posted through it run on the UI thread whatever
        // thread posts them.
        handler = new Handler(Looper.getMainLooper());

        AdManager.getInstance().startLoading(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adRequested makes the checks and the load wait happen only once. After it is set, a
        // later resume acts only when adLoaded is true and does nothing while the ad is still
        // loading.
        if (!adRequested) {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The remote flag defaults to true, so the ad stays enabled when no remote value
            // exists.
            boolean isAppOpenAdEnabled = remoteConfig.getBoolean(remoteConfig.getKey("ads", "IsAppOpenAdEnabled"), true);
            if (!isAppOpenAdEnabled || !AdDirector.canShowAd(this, AdType.AppOpen, getPlacementName())) {
                onFailedToShowAppOpenAds();
                return;
            }

            boolean shouldShow = shouldShowAd();
            if (!shouldShow) {
                onFailedToShowAppOpenAds();
                return;
            }
            adRequested = true;

            new Thread(new AppOpenLoadWaitRunnable(this, SystemClock.elapsedRealtime())).start();
        } else if (adLoaded) {
            // Finish the landing page a short while after the ad was loaded
            new Handler().postDelayed(new LandingFinishRunnable(this), 2000);
        }
    }
}
