package app.ads.director;

import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.AdsDebugActivityRef;

import app.common.Logger;

/**
 * Refreshes the debug screen's load status. The ref's owner must be set when this runs.
 */
public final class AdsDebugRefreshRunnable implements Runnable {
    public final AdsDebugActivityRef activityRef;

    public AdsDebugRefreshRunnable(AdsDebugActivityRef adsDebugActivityRef) {
        this.activityRef = adsDebugActivityRef;
    }

    @Override
    public final void run() {
        AdsDebugActivity adsDebugActivity = this.activityRef.owner;
        Logger logger = AdsDebugActivity.log;
        adsDebugActivity.updateAdLoadStatus();
    }
}
