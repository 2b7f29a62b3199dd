/*
 * Receives the outcome of a LicenseChecker active check and reports it to a PurchaseFlowCallback
 * through onAlreadyPro.
 */
package app.billing;


public class ProActiveCheckListener implements LicenseChecker.ActiveCheckListener {
    public final ProLicensePriceController.PurchaseFlowCallback callback;


    public ProActiveCheckListener(ProLicensePriceController manager, ProLicensePriceController.PurchaseFlowCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onActiveChecked(boolean isActive) {
        ProLicensePriceController.LOG.info("handleIabProInAppPurchaseInfo isActive: " + isActive, null);
        if (callback != null) {
            callback.onAlreadyPro();
        }
    }

    @Override
    public void onCheckError() {
        ProLicensePriceController.LOG.info("handleIabProInAppPurchaseInfo: error", null);
        if (callback != null) {
            callback.onAlreadyPro();
        }
    }
}
