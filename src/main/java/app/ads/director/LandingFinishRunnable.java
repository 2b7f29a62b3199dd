/*
 * Calls finishOnce on the held landing activity when run, keeping a strong reference to the
 * activity until then.
 */
package app.ads.director;

import com.velvotra.director.BaseAppOpenLandingActivity;

import app.common.Logger;

public final class LandingFinishRunnable implements Runnable {
    public final BaseAppOpenLandingActivity activity;

    public LandingFinishRunnable(BaseAppOpenLandingActivity baseAppOpenLandingActivity) {
        this.activity = baseAppOpenLandingActivity;
    }

    @Override
    public final void run() {
        BaseAppOpenLandingActivity activity = this.activity;
        Logger logger = BaseAppOpenLandingActivity.log;
        activity.finishOnce();
    }
}
