package ads.admob;

import app.ads.core.AdRetryHelper;

/**
 * Retry action for the owning handler. It calls loadRewarded(false) on that handler's provider
 * each time a scheduled retry fires.
 */
public final class NativeRetryCallback implements AdRetryHelper.RetryCallback {
    public final AdmobRewardedAdProvider.RetryHandler owner;

    public NativeRetryCallback(AdmobRewardedAdProvider.RetryHandler retryHandler) {
        this.owner = retryHandler;
    }

    @Override
    public final void onRetry() {
        this.owner.provider.loadRewarded(false);
    }
}
