/*
 * Handles the result of a LicenseChecker purchase query for ProLicensePriceController. It saves a
 * valid SubscriptionLicense and tells the PurchaseFlowCallback whether the user is pro.
 */
package app.billing;

import license.model.SubscriptionLicense;

public class ProQueryListener implements LicenseChecker.QueryListener {
    public final ProLicensePriceController manager;
    public final ProLicensePriceController.PurchaseFlowCallback callback;


    public ProQueryListener(ProLicensePriceController manager, ProLicensePriceController.PurchaseFlowCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onQueryFailed() {
        // A failed query only refreshes the UI and leaves the stored license unchanged.
        ProLicensePriceController.LOG.info("====> Query user purchase failed", null);
        if (callback != null) {
            callback.onRefreshUi();
        }

    }

    @Override
    public void onQuerySuccess(SubscriptionLicense license) {
        ProLicensePriceController.LOG.debug("====> Query user purchase Success");
        // Logs the license end date beside the current wall-clock time in milliseconds so the two
        // can be compared.
        ProLicensePriceController.LOG.info(license.endDate + " " + System.currentTimeMillis(), null);
        // Only a valid license is saved. Both branches refresh the UI first, then report
        // onAlreadyPro when valid or onAlreadyPurchased when not.
        if (license.valid) {
            manager.licenseManager.saveLicense(license);
            if (callback != null) {
                callback.onRefreshUi();
                callback.onAlreadyPro();
            }
        } else {
            ProLicensePriceController.LOG.info("Pro subs is invalid now", null);
            if (callback != null) {
                callback.onRefreshUi();
                callback.onAlreadyPurchased();
            }
        }
    }
}
