package app.ads.director;

import com.velvotra.director.BaseAppOpenLandingActivity;

import app.ads.core.AdManager;

import java.util.Objects;

/**
 * Shows the app open ad for the landing activity's placement. Without config or presenter, the
 * same callback gets onAdFailedToShow, so it hears either way.
 */
public final class AppOpenShowRunnable implements Runnable {
    public final BaseAppOpenLandingActivity activity;

    public AppOpenShowRunnable(BaseAppOpenLandingActivity baseAppOpenLandingActivity) {
        this.activity = baseAppOpenLandingActivity;
    }

    @Override
    public final void run() {
        BaseAppOpenLandingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AdManager adManager = AdManager.getInstance();
        String placementName = activity.getPlacementName();
        AppOpenLandingCallback appOpenLandingCallback = new AppOpenLandingCallback(activity);
        if (adManager.config == null || adManager.appOpenPresenter == null) {
            appOpenLandingCallback.onAdFailedToShow();
        } else {
            adManager.appOpenPresenter.show(activity, placementName, appOpenLandingCallback);
        }
    }
}
