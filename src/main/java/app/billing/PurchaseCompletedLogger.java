/*
 * Purchase-result listener that, on each completed purchase, only shows the "Purchase is
 * completed" toast using the controller's application context. The purchase and the flag are
 * unused.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import ai.request.PhotoUtils;

import license.BillingManager;

public final class PurchaseCompletedLogger implements BillingManager.PurchaseResultListener {
    public final LicenseController controller;
    
    @Override
    public final void onPurchaseCompleted(final Purchase purchase, final boolean b) {
        PhotoUtils.showToast(controller.appContext, "Purchase is completed");
    }
    
    public PurchaseCompletedLogger(final LicenseController controller) {
        super();
        this.controller = controller;
    }
}
