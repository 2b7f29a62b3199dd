/*
 * Runnable that, when posted, tells a purchase-flow callback that the purchase was cancelled and
 * then that the flow finished. A null callback makes it do nothing.
 */
package app.billing;

public final class CallbackRunner implements Runnable {
    public final ProLicensePriceController.PurchaseFlowCallback callback;
    
    @Override
    public final void run() {
        final ProLicensePriceController.PurchaseFlowCallback callback = this.callback;
        if (callback != null) {
            callback.onPurchaseCancelled();
            callback.onPurchaseFinished();
        }
    }
    
    public CallbackRunner(final ProLicensePriceController.PurchaseFlowCallback callback) {
        super();
        this.callback = callback;
    }
}
