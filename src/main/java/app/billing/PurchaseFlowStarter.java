package app.billing;

import android.app.Activity;

import license.model.ProductInfo;

/**
 * Starts buying an avatar bundle once the store is connected: first the inventory is checked, then
 * UserInventoryPurchaseCallback buys the product when the user owns none yet.
 */
public final class PurchaseFlowStarter implements Runnable {
    public final InAppPropPurchaseController controller;
    public final long startTime;
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    public final ProductInfo product;
    public final Activity activity;
    public final String purchaseScene;

    public PurchaseFlowStarter(InAppPropPurchaseController controller, long startTime, InAppPropPurchaseController.ProPurchaseCallback callback, ProductInfo product, Activity activity, String purchaseScene) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
        this.product = product;
        this.activity = activity;
        this.purchaseScene = purchaseScene;
    }

    @Override
    public void run() {
        controller.billingClient.queryInventory(new UserInventoryPurchaseCallback(controller, startTime, callback, product, activity, purchaseScene));
    }
}
