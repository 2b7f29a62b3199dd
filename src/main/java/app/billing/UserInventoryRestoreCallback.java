/*
 * Inventory listener with two modes chosen by restoring. When restoring, both success and error
 * are handled in a Runnable posted to the controller's handler after getRetryDelay, and errors
 * then show an unavailable dialog through the ProFragment callback. When not restoring, errors are
 * only logged and a loaded inventory is checked at once. In either mode, a non-empty purchase list
 * only produces a log line.
 */
package app.billing;

import android.os.SystemClock;

import app.avatar.result.ProFragment;

import com.android.billingclient.api.Purchase;

import java.util.List;

import license.BillingManager;
import license.inventory.Inventory;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class UserInventoryRestoreCallback implements BillingManager.InventoryListener {
    /**
     * SkuDetailsCallback passes false after prices load, so that check never waits and never shows
     * dialogs.
     */
    public final boolean restoring;
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    public final long startTime;
    public final InAppPropPurchaseController manager;
    
    @Override
    public void onInventoryError(final BillingManager.BillingError billingError) {
        InAppPropPurchaseController.LOG.info("failed to get user inventory");
        // Outside a restore, an inventory error has no visible effect beyond the log line above.
        if (this.restoring) {
            final long retryDelay = this.getRetryDelay();
            this.manager.handler.postDelayed((Runnable)new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        ProFragment.logger.info("endLoadingForRestoreIabPro");
                        // ServiceUnavailable picks the billing-unavailable dialog and any other
                        // error picks the general one. Both require callback to be a
                        // ProFragment.IabCallback.
                        if (billingError == BillingManager.BillingError.ServiceUnavailable) {
                            final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) UserInventoryRestoreCallback.this.callback;
                            final ProLicenseUpgradeActivity.BillingUnavailableDialog billingUnavailableDialog = new ProLicenseUpgradeActivity.BillingUnavailableDialog();
                            billingUnavailableDialog.showSafely(iabCallback.fragment.getActivity(), "GPBillingUnavailableDialogFragment");
                        }
                        else {
                            final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) UserInventoryRestoreCallback.this.callback;
                            final ProLicenseUpgradeActivity.IabUnavailableDialog iabUnavailableDialog = new ProLicenseUpgradeActivity.IabUnavailableDialog();
                            iabUnavailableDialog.showSafely(iabCallback.fragment.getActivity(), "GPUnavailableDialogFragment");
                        }
                    }
                }
            }, retryDelay);
        }
    }
    
    @Override
    public void onInventoryLoaded(final Inventory inventory) {
        if (this.restoring) {
            final long retryDelay = this.getRetryDelay();
            this.manager.handler.postDelayed((Runnable)new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // The end-of-restore line is written before the null check, so it appears
                        // even when no inventory came back.
                        ProFragment.logger.info("endLoadingForRestoreIabPro");
                    }
                    if (inventory == null) {
                        InAppPropPurchaseController.LOG.info("user inventory should not be null");
                    }
                    else {
                        final List<Purchase> purchases = inventory.purchases;
                        // A null or empty purchase list leaves only the end-of-restore line, and
                        // nothing signals that there was nothing to restore.
                        if (purchases != null && purchases.size() > 0) {
                            InAppPropPurchaseController.LOG.info("====> go to handleIabProInAppPurchaseInfo");
                        }
                    }
                }
            }, retryDelay);
        }
        else if (inventory == null) {
            InAppPropPurchaseController.LOG.info("failed to get user inventory");
        }
        else {
            final List<Purchase> purchases2 = inventory.purchases;
            if (purchases2 != null && purchases2.size() > 0) {
                InAppPropPurchaseController.LOG.info("====> go to handleIabProInAppPurchaseInfo");
            }
        }
    }
    
    // Remaining wait so that at least two seconds pass since the query started
    public final long getRetryDelay() {
        // Example: with startTime 5000 and a reading of 6200, n is 1200 and the wait is 800 ms.
        final long n = SystemClock.elapsedRealtime() - this.startTime;
        if (n < 2000L) {
            return 2000L - n;
        }
        return 0L;
    }
    
    public UserInventoryRestoreCallback(final InAppPropPurchaseController manager, final long startTime, final boolean restoring, final InAppPropPurchaseController.ProPurchaseCallback callback) {
        super();
        this.manager = manager;
        this.startTime = startTime;
        this.restoring = restoring;
        this.callback = callback;
    }
}
