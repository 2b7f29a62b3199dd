/*
 * Logs whether LicenseChecker tracking of a user purchase succeeded or failed; it keeps no state
 * and takes no other action.
 */
package app.billing;


public class ProPurchaseTrackListener implements LicenseChecker.PurchaseTrackListener {


    public ProPurchaseTrackListener(ProLicensePriceController manager) {
    }

    @Override
    public void onPurchaseTracked() {
        ProLicensePriceController.LOG.info("====> Track user purchase success", null);

    }

    @Override
    public void onPurchaseTrackFailed() {
        ProLicensePriceController.LOG.info("====> Track user purchase failed", null);

    }
}
