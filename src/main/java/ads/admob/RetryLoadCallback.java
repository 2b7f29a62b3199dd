/*
 * Retry callback that reruns the interstitial provider's loadInterstitial without resetting its
 * retry count, so all load gates apply again.
 */
package ads.admob;

import app.ads.core.AdRetryHelper;

public final class RetryLoadCallback implements AdRetryHelper.RetryCallback {
    public final AdmobInterstitialProvider provider;

    public RetryLoadCallback(AdmobInterstitialProvider admobInterstitialProvider) {
        this.provider = admobInterstitialProvider;
    }

    @Override
    public final void onRetry() {
        this.provider.loadInterstitial();
    }
}
