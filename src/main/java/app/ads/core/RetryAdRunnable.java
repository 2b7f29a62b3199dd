/*
 * Delayed task posted by AdRetryHelper.scheduleRetry; when it runs it logs the helper's current
 * attempt count and calls the retry callback.
 */
package app.ads.core;

public final class RetryAdRunnable implements Runnable {
    public final AdRetryHelper.RetryCallback callback;
    public final AdRetryHelper helper;

    public RetryAdRunnable(AdRetryHelper adRetryHelper, AdRetryHelper.RetryCallback retryCallback) {
        this.helper = adRetryHelper;
        this.callback = retryCallback;
    }

    @Override
    public final void run() {
        // When scheduleRetry ran on the main thread the count was already incremented, so the
        // first retry logs 1.
        AdRetryHelper.LOG.debug("==> retryAd, retriedTimes: " + this.helper.retryCount);
        this.callback.onRetry();
    }
}
