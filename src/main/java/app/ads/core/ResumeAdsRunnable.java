/*
 * Main-thread task posted after a network becomes available. When the manager is initialized, an
 * activity is held, the app is in the foreground and at least one app-open ID, primary or
 * fallback, is non-empty, it resumes all presenters; the app-open presenter is then resumed once
 * more.
 */
package app.ads.core;

import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;

// 网络恢复后，在应用处于前台时恢复广告加载
public final class ResumeAdsRunnable implements Runnable {
    public final NetworkAvailableCallback owner;

    public ResumeAdsRunnable(NetworkAvailableCallback networkAvailableCallback) {
        this.owner = networkAvailableCallback;
    }

    @Override
    public final void run() {
        NetworkAvailableCallback owner = this.owner;
        if (owner.manager.initialized && ActivityHolder.getInstance().activity != null) {
            if (AdsAppStateController.isAppForeground()) {
                AdManager.LOG.debug("Resume ads loading");
                // Example: with both app-open IDs empty, resumeLoadAds is skipped even if other
                // formats have unit IDs.
                if (!TextUtils.isEmpty(owner.manager.config.appOpenAdUnitId)
                        || !TextUtils.isEmpty(owner.manager.config.appOpenAdUnitIdAdmobFallback)) {
                    AdManager.resumeLoadAds(owner.manager);
                }
            } else {
                AdManager.LOG.debug("Cancel resume ads loading, app is NOT in the foreground");
            }
        }
        // The app-open presenter is resumed in every case, even when the checks above fail.
        owner.manager.appOpenPresenter.resume();
    }
}
