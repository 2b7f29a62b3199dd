package app.avatar.result;

import com.android.billingclient.api.Purchase;

import license.billing.PurchaseListener;

/**
 * Receives the outcome of handlePurchase. The constructor and the callback both ignore their
 * arguments.
 */
public class PurchaseCallback implements PurchaseListener {

    public PurchaseCallback(AvatarResultFragment page) {
    }

    @Override
    public void onPurchaseResult(Purchase purchase, boolean ret) {
    }
}
