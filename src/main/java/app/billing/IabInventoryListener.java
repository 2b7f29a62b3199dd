/*
 * Receives the result of an inventory query for LicenseController and passes the first owned
 * purchase to the billing client. An owned in-app purchase goes to handlePurchase with a
 * PurchaseCompletedLogger; failing that, the first subscription goes with a
 * PurchaseCompletedHandler. With retry set, the work runs on the controller's handler no earlier
 * than 2000 ms after startTime, and the LicenseCallback first hears onRestoreStart. After that it
 * hears onUpgradeStart when nothing is owned, or an error callback. Without retry, results are
 * handled at once with no callbacks, and errors are only logged.
 */
package app.billing;

import android.os.SystemClock;

import com.android.billingclient.api.Purchase;

import license.BillingManager.BillingError;
import license.BillingManager.InventoryListener;
import license.inventory.Inventory;

import java.util.List;

public class IabInventoryListener implements InventoryListener {
    public final LicenseController manager;
    /**
     * Timestamp from SystemClock.elapsedRealtime taken when the query began; remainingDelay
     * measures from it.
     */
    public final long startTime;
    /**
     * Chooses the delayed path that reports to the callback; false gives the immediate silent
     * path, which IabSkuDetailsListener uses.
     */
    public final boolean retry;
    public final LicenseController.LicenseCallback callback;

    public IabInventoryListener(LicenseController manager, long startTime, boolean retry, LicenseController.LicenseCallback callback) {
        this.manager = manager;
        this.startTime = startTime;
        this.retry = retry;
        this.callback = callback;
    }

    @Override
    public void onInventoryLoaded(final Inventory inventory) {

        // Retry path: all handling is deferred so the callbacks arrive no sooner than 2000 ms
        // after startTime.
        if (retry) {
            long delay = remainingDelay();
            manager.handler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // onRestoreStart fires before the null check, so the caller is notified
                        // even when a null inventory ends the run.
                        callback.onRestoreStart();
                    }
                    if (inventory == null) {
                        LicenseController.LOG.debug("user inventory should not be null");
                        return;
                    }

                    List<Purchase> purchases = inventory.purchases;
                    // In-app purchases take precedence over subscriptions; only the first element
                    // is handled, and the return keeps the subscription branch from also running.
                    if (purchases != null && purchases.size() > 0) {
                        LicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
                        manager.billingClient.handlePurchase(purchases.get(0), new PurchaseCompletedLogger(manager));
                        return;
                    }

                    // check subscription
                    List<Purchase> subscriptions = inventory.subscriptions;
                    if (subscriptions != null && subscriptions.size() > 0) {
                        LicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
                        manager.billingClient.handlePurchase(subscriptions.get(0), new PurchaseCompletedHandler(manager));

                    } else {
                        // Neither list holds anything, so the caller is told to begin an upgrade.
                        if (callback != null) {
                            callback.onUpgradeStart();
                        }
                    }
                }
            }, delay);
            return;
        }

        // Non-retry path: same routing as above, run inline with no callbacks, so an empty
        // inventory simply does nothing.
        if (inventory == null) {
            LicenseController.LOG.debug("failed to get user inventory");
            return;
        }

        List<Purchase> purchases = inventory.purchases;
        if (purchases != null && purchases.size() > 0) {
            LicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
            manager.billingClient.handlePurchase(purchases.get(0), new PurchaseCompletedLogger(manager));
            return;
        }
        // check subscription
        List<Purchase> subscriptions = inventory.subscriptions;
        if (subscriptions != null && subscriptions.size() > 0) {
            LicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
            manager.billingClient.handlePurchase(subscriptions.get(0), new PurchaseCompletedHandler(manager));
        }

    }

    // Time left until at least 2000 ms have passed since startTime.
    public final long remainingDelay() {
        // Example: startTime 10000 and now 10500 gives 500 ms elapsed, so 1500 is returned; once
        // 2000 ms or more have passed it returns 0. elapsedRealtime is monotonic, so wall-clock
        // changes do not affect it.
        long time = SystemClock.elapsedRealtime();
        long delay = time - startTime;
        if (delay < 2000) {
            delay = 2000 - delay;
        } else {
            delay = 0;
        }
        return delay;
    }

    @Override
    public void onInventoryError(final BillingError error) {
        LicenseController.LOG.debug("failed to get user inventory");

        // Errors reach the callback only on the retry path, after onRestoreStart:
        // ServiceUnavailable maps to onServiceUnavailable and every other error to
        // onPurchaseFailure.
        if (retry) {
            long delay = remainingDelay();
            manager.handler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onRestoreStart();
                        if (error == BillingError.ServiceUnavailable) {
                            callback.onServiceUnavailable();
                        } else {
                            callback.onPurchaseFailure();
                        }
                    }
                }
            }, delay);
        }
    }
}
