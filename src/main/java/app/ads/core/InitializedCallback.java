/*
 * Runs once ad mediation reports ready: it logs the time since startTime, sets the manager's
 * initialized flag and loads ads if an activity is already held.
 */
package app.ads.core;

import android.os.SystemClock;

import java.util.Objects;

public final class InitializedCallback implements AdPresenter.PresenterListener {

    public final AdManager manager;
    public final long startTime;

    public InitializedCallback(AdManager adManager, long startTime) {
        this.manager = adManager;
        // startTime must come from SystemClock.elapsedRealtime, since the log subtracts it from
        // that clock.
        this.startTime = startTime;
    }

    public final void onInitialized() {
        AdManager manager = this.manager;
        AdManager.LOG.info("AdMediation initialized, used " + (SystemClock.elapsedRealtime() - this.startTime) + "ms");
        manager.initialized = true;
        if (ActivityHolder.getInstance().activity != null) {
            manager.loadAds();
        }
        // Throws NullPointerException when no placement checker was set, after ads may already
        // have begun loading.
        Objects.requireNonNull(manager.adPlacementChecker);
    }
}
