/*
 * Retry callback that, when AdRetryHelper's delayed task fires, asks the banner provider held by
 * its retry handler to load again with false.
 */
package ads.admob;

import app.ads.core.AdRetryHelper;

public final class BannerRetryCallback implements AdRetryHelper.RetryCallback {
    public final AdmobBannerAdProvider.RetryHandler owner;

    public BannerRetryCallback(AdmobBannerAdProvider.RetryHandler retryHandler) {
        this.owner = retryHandler;
    }

    @Override
    public final void onRetry() {
        this.owner.provider.loadBanner(false);
    }
}
