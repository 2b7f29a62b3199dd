/*
 * Lets the retry helper rerun the provider's load by calling loadAppOpenAd directly, so, unlike
 * loadAd, it does not reset the retry count.
 */
package ads.admob;

import app.ads.core.AdRetryHelper.RetryCallback;

public final class AppOpenRetryCallback implements RetryCallback {

    public final AppOpenAdProvider loadTask;

    @Override
    public final void onRetry() {
        loadTask.loadAppOpenAd();
    }

    public AppOpenRetryCallback(AppOpenAdProvider task) {
        this.loadTask = task;
    }

}
