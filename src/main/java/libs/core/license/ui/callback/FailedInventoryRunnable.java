/*
 * Ends a restore that failed because the store could not list purchases, choosing the dialog from
 * the billing error; with no view attached it does nothing.
 */
package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import license.BillingManager;
import libs.core.license.ui.contract.LicenseUpgradeView;

/**
 * Restore with loading shown, when the store could not give the inventory: ends the loading and
 * shows why.
 */
public class FailedInventoryRunnable implements Runnable {
    public final LicenseUpgradePresenter presenter;
    public final BillingManager.BillingError error;

    public FailedInventoryRunnable(LicenseUpgradePresenter presenter, BillingManager.BillingError error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        LicenseUpgradeView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideRestoreLoading();
        // Only ServiceUnavailable leads to the billing-unavailable dialog; BillingUnavailable and
        // Misc both get the general store-unavailable dialog.
        if (error == BillingManager.BillingError.ServiceUnavailable) {
            view.showGpBillingUnavailableDialog();
        } else {
            view.showGpUnavailableDialog();
        }
    }
}
