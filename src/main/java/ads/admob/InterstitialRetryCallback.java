/*
 * Retry callback whose onRetry, run by AdRetryHelper after its delay, calls loadNative on the
 * native ad provider held by its retry handler.
 */
package ads.admob;

import app.ads.core.AdRetryHelper;

public final class InterstitialRetryCallback implements AdRetryHelper.RetryCallback {
    public final AdmobNativeAdProvider.RetryHandler owner;

    public InterstitialRetryCallback(AdmobNativeAdProvider.RetryHandler retryHandler) {
        this.owner = retryHandler;
    }

    @Override
    public final void onRetry() {
        this.owner.provider.loadNative();
    }
}
