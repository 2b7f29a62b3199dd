package ads.max.provider;

import app.ads.core.AdRetryHelper;

/**
 * Retries through doLoadAd, so the retry count is not reset and every load guard applies again.
 */
public final class InterstitialRetryTask implements AdRetryHelper.RetryCallback {
    public final MaxInterstitialAdProvider provider;

    public InterstitialRetryTask(MaxInterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onRetry() {
        provider.doLoadAd();
    }
}
