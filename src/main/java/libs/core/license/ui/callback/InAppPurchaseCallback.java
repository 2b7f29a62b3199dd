/*
 * Handles the end of a one-time Pro purchase: success is tracked and passed to the presenter's
 * in-app handling, and failure reuses SubsPurchaseCallback's dialog and tracking rules under the
 * in-app event name.
 */
package libs.core.license.ui.callback;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import license.BillingManager;
import license.model.ProductInfo;

/**
 * Outcome of buying a one-time Pro product: a bought one is handled by the presenter (licence
 * saved); a failure is shown.
 */
public class InAppPurchaseCallback implements BillingManager.PurchaseListener {
    public final LicenseUpgradePresenter presenter;
    public final String payload;
    public final ProductInfo productInfo;

    public InAppPurchaseCallback(LicenseUpgradePresenter presenter, String payload, ProductInfo productInfo) {
        this.presenter = presenter;
        this.payload = payload;
        this.productInfo = productInfo;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // The event is sent first, whatever the presenter then does with the purchase.
        SubsPurchaseCallback.trackResult("iab_inapp_pay_result", "success");
        LicenseUpgradePresenter.handleInAppPurchase(presenter, purchase);
    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        // Failure is shown before it is tracked, and the response code becomes the reason, e.g.
        // code 7 is tracked with reason "7".
        SubsPurchaseCallback.showFailure(presenter, productInfo, responseCode);
        SubsPurchaseCallback.trackResult("iab_inapp_pay_result", String.valueOf(responseCode));
    }
}
