package ads.max.provider;

import app.ads.core.AdRetryHelper;

/**
 * Retries through doLoadAd, so the retry count is not reset and every load guard applies again.
 */
public final class NativeRetryTask implements AdRetryHelper.RetryCallback {
    public final MaxNativeAdProvider provider;

    public NativeRetryTask(MaxNativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onRetry() {
        provider.doLoadAd();
    }
}
