/*
 * Checks the user's existing purchases before starting a purchase of product, so an owned item is
 * handled rather than bought again. Once the inventory query returns, and no earlier than 2000 ms
 * after startTime, it calls onDismiss. For a ProInApp product it then hands the first owned in-app
 * purchase to handleInAppProPurchase, or else starts the purchase flow for skuId. For a ProSubs
 * product it does the same with subscriptions and handleProSubPurchase. A query error dismisses
 * and reports onNetworkUnavailable for ServiceUnavailable, otherwise onNoNetwork.
 */
package app.billing;

import android.app.Activity;
import android.os.SystemClock;

import com.android.billingclient.api.Purchase;

import license.BillingManager.BillingError;
import license.BillingManager.InventoryListener;
import license.inventory.Inventory;
import license.model.ProductInfo;

import java.util.List;

public class ProPurchaseInventoryListener implements InventoryListener {

    public final ProLicensePriceController manager;
    public final long startTime;
    public final ProLicensePriceController.PurchaseFlowCallback callback;
    /**
     * Its type picks which inventory list is checked; a type other than ProInApp or ProSubs leads
     * to no action after onDismiss.
     */
    public final ProductInfo product;
    public final Activity activity;
    public final String skuId;

    public ProPurchaseInventoryListener(ProLicensePriceController manager, long startTime, ProLicensePriceController.PurchaseFlowCallback callback, ProductInfo product, Activity activity, String skuId) {
        this.manager = manager;
        this.startTime = startTime;
        this.callback = callback;
        this.product = product;
        this.activity = activity;
        this.skuId = skuId;
    }

    @Override
    public void onInventoryLoaded(final Inventory inventory) {

        // There is no retry flag here: results are always delayed and always reported.
        long delay = remainingDelay();
        manager.handler.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDismiss();
                }
                // A null inventory stops after onDismiss, so no purchase flow starts.
                if (inventory == null) {
                    ProLicensePriceController.LOG.debug("user inventory should not be null");
                    return;
                }
                List<Purchase> purchases = inventory.purchases;
                List<Purchase> subs = inventory.subscriptions;
                ProductInfo.ProductType type = product.type;
                if (type == ProductInfo.ProductType.ProInApp) {
                    if (purchases != null && purchases.size() > 0) {
                        ProLicensePriceController.handleInAppProPurchase(manager, purchases.get(0), callback);
                    } else {
                        // Nothing of this kind is owned, so the purchase flow starts with the
                        // activity and skuId captured at construction.
                        manager.startPurchaseFlow(activity, product, skuId, callback);
                    }

                } else if (type == ProductInfo.ProductType.ProSubs) {
                    if (subs != null && subs.size() > 0) {
                        ProLicensePriceController.handleProSubPurchase(manager, subs.get(0), callback);
                    } else {
                        manager.startPurchaseFlow(activity, product, skuId, callback);
                    }
                }
            }
        }, delay);
    }

    // Time left until at least 2000 ms have passed since startTime.
    public final long remainingDelay() {
        // Example: 2500 ms after startTime this returns 0; 400 ms after, it returns 1600.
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

        // Errors are always reported, after onDismiss; ServiceUnavailable maps to
        // onNetworkUnavailable and every other error to onNoNetwork.
        long delay = remainingDelay();
        manager.handler.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDismiss();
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
