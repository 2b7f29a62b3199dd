/*
 * Calls updateAdLoadStatus on the held debug activity when run, on whichever thread runs it.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.common.Logger;

/**
 * Refreshes the debug screen's load status.
 */
public final class AdsDebugRefreshRunnable implements Runnable {
    /**
     * Strong reference, so a pending post keeps the activity alive until the runnable runs or is
     * dropped.
     */
    public final AdsDebugActivity activity;

    public AdsDebugRefreshRunnable(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdsDebugActivity adsDebugActivity = this.activity;
        Logger logger = AdsDebugActivity.log;
        adsDebugActivity.updateAdLoadStatus();
    }
}
