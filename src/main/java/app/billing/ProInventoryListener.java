/*
 * Receives an inventory query result for ProLicensePriceController and hands the first owned
 * purchase to its static handlers. An owned in-app purchase goes to handleInAppProPurchase;
 * failing that, the first subscription goes to handleProSubPurchase. With retry set, the work runs
 * on the controller's handler no earlier than 2000 ms after startTime, and the
 * PurchaseFlowCallback first gets onRefreshUi. After that it gets onUpgradeSuccess when nothing is
 * owned, or a network callback on error. Without retry, results are handled immediately with no
 * callbacks, and errors are only logged.
 */
package app.billing;

import android.os.SystemClock;

import com.android.billingclient.api.Purchase;

import license.BillingManager.BillingError;
import license.BillingManager.InventoryListener;
import license.inventory.Inventory;

import java.util.List;

public class ProInventoryListener implements InventoryListener {
    public final ProLicensePriceController manager;
    /**
     * SystemClock.elapsedRealtime value from when the query began; remainingDelay counts from it.
     */
    public final long startTime;
    /**
     * Chooses the delayed path that reports to the callback; ProSkuDetailsListener passes false
     * for the immediate silent path.
     */
    public final boolean retry;
    public final ProLicensePriceController.PurchaseFlowCallback callback;

    public ProInventoryListener(ProLicensePriceController manager, long startTime, boolean retry, ProLicensePriceController.PurchaseFlowCallback callback) {
        this.manager = manager;
        this.startTime = startTime;
        this.retry = retry;
        this.callback = callback;
    }

    @Override
    public void onInventoryLoaded(final Inventory inventory) {

        // Retry path: handling is deferred so the UI changes come no sooner than 2000 ms after
        // startTime.
        if (retry) {
            long delay = remainingDelay();
            manager.handler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // The UI refresh happens before the null check, so it occurs even when a
                        // null inventory stops the run.
                        callback.onRefreshUi();
                    }
                    if (inventory == null) {
                        ProLicensePriceController.LOG.debug("user inventory should not be null");
                        return;
                    }

                    List<Purchase> purchases = inventory.purchases;
                    // In-app purchases take precedence; only the first is handled, and the return
                    // prevents subscription handling as well.
                    if (purchases != null && purchases.size() > 0) {
                        ProLicensePriceController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
                        ProLicensePriceController.handleInAppProPurchase(manager, purchases.get(0), callback);
                        return;
                    }

                    // check subscription
                    List<Purchase> subscriptions = inventory.subscriptions;
                    if (subscriptions != null && subscriptions.size() > 0) {
                        ProLicensePriceController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
                        ProLicensePriceController.handleProSubPurchase(manager, subscriptions.get(0), callback);
                    } else {
                        // Nothing owned in either list, so the callback gets onUpgradeSuccess.
                        if (callback != null) {
                            callback.onUpgradeSuccess();
                        }
                    }
                }
            }, delay);
            return;
        }

        // Non-retry path: same routing, run inline with no callbacks, so an empty inventory does
        // nothing.
        if (inventory == null) {
            ProLicensePriceController.LOG.debug("failed to get user inventory");
            return;
        }

        List<Purchase> purchases = inventory.purchases;
        if (purchases != null && purchases.size() > 0) {
            ProLicensePriceController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
            ProLicensePriceController.handleInAppProPurchase(manager, purchases.get(0), callback);
            return;
        }
        // check subscription
        List<Purchase> subscriptions = inventory.subscriptions;
        if (subscriptions != null && subscriptions.size() > 0) {
            ProLicensePriceController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
            ProLicensePriceController.handleProSubPurchase(manager, subscriptions.get(0), callback);
        }
    }

    // Time left until at least 2000 ms have passed since startTime.
    public final long remainingDelay() {
        // Example: 700 ms after startTime this returns 1300; at 2000 ms or later it returns 0, so
        // the post runs right away.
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
        ProLicensePriceController.LOG.debug("failed to get user inventory");

        // Only the retry path reports errors, after onRefreshUi: ServiceUnavailable maps to
        // onNetworkUnavailable and all other errors to onNoNetwork.
        if (retry) {
            long delay = remainingDelay();
            manager.handler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onRefreshUi();
                        if (error == BillingError.ServiceUnavailable) {
                            callback.onNetworkUnavailable();
                        } else {
                            callback.onNoNetwork();
                        }
                    }
                }
            }, delay);
        }
    }
}
