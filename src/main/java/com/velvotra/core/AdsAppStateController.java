/*
 * Keeps a plain count of the app's started activities and calls the listeners in d when the count
 * moves from 0 to 1 and from 1 to 0. The count comes from the lifecycle callbacks that init
 * registers. a() hands out the single shared instance, and isAppForeground reads that same
 * counter. Until init has been called with the Application, no callbacks arrive, so the count
 * stays 0 and isAppForeground returns false.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the app is in the foreground (at least one activity started) and tells its
 * listeners when the app goes to the foreground or to the background.
 */
public class AdsAppStateController implements Application.ActivityLifecycleCallbacks {
    public static final Logger LOG = new Logger("AdsAppStateController");

    /**
     * Volatile so that a thread reading the field outside the lock in a() never sees an instance
     * that is only partly built.
     */
    public static volatile AdsAppStateController instance;

    public interface AppStateListener {
        void onAppGoForeground();

        void onAppGoBackground();
    }

    /**
     * Listeners for the foreground and background calls; this class only reads the list and never
     * adds to it.
     */
    public final List<AppStateListener> d = new ArrayList<>();

    public int startedActivities = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked creation: the outer null check avoids taking the lock once the instance
     * exists, and the inner one stops two threads that both saw null from each creating an
     * instance.
     */
    public static AdsAppStateController a() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }
        return instance;
    }

    public static boolean isAppForeground() {
        return a().startedActivities > 0;
    }

    /**
     * Starts following the app's activities; called once when the app is created.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and neither callback fires.
        if (startedActivities == 1) {
            // Posted, so every other lifecycle callback has seen the started activity first.
            handler.post(() -> {
                LOG.debug("==> onAppGoForeground");
                // Listeners are walked over a copy, so a listener that adds or removes itself
                // during the call does not break the loop.
                for (AppStateListener listener : new ArrayList<>(d)) {
                    listener.onAppGoForeground();
                }
            });
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            LOG.debug("==> onAppGoBackground");
            for (AppStateListener listener : new ArrayList<>(d)) {
                listener.onAppGoBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
