/*
 * Runnable that reports a purchase failure to a license callback and then ends its loading state,
 * in that order. A null callback makes it do nothing.
 */
package app.billing;

public final class ListenerRunner implements Runnable {
    public final LicenseController.LicenseCallback callback;
    
    @Override
    public final void run() {
        final LicenseController.LicenseCallback callback = this.callback;
        if (callback != null) {
            callback.onPurchaseFailure();
            callback.onLoadFinish();
        }
    }
    
    public ListenerRunner(final LicenseController.LicenseCallback callback) {
        super();
        this.callback = callback;
    }
}
