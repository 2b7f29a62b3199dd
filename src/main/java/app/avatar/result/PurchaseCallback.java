/*
 * Billing result listener passed when a stored purchase is handled; its constructor and completion
 * method both ignore their arguments.
 */
package app.avatar.result;

import com.android.billingclient.api.Purchase;

import license.BillingManager;

public class PurchaseCallback implements BillingManager.PurchaseResultListener {

    public PurchaseCallback(AvatarResultFragment page) {
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, boolean ret) {
    }
}
