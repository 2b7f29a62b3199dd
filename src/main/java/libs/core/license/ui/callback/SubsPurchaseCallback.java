/*
 * Handles the end of a subscription purchase and holds the failure and tracking helpers that
 * InAppPurchaseCallback shares. Success is tracked and passed to the presenter's subscription
 * handling. Failure updates the screen and is then tracked with the store response code as the
 * reason.
 */
package libs.core.license.ui.callback;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.analytics.EasyTracker;
import license.BillingManager;
import license.model.ProductInfo;
import libs.core.license.ui.contract.LicenseUpgradeView;

import java.util.HashMap;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Outcome of buying a Pro subscription: a bought one goes to the presenter, which asks the store
 * server to confirm it; a failure is shown (7: already owned; 1, cancelled by the user, is not).
 */
public class SubsPurchaseCallback implements BillingManager.PurchaseListener {
    public final LicenseUpgradePresenter presenter;
    public final String payload;
    public final ProductInfo productInfo;

    public SubsPurchaseCallback(LicenseUpgradePresenter presenter, String payload, ProductInfo productInfo) {
        this.presenter = presenter;
        this.payload = payload;
        this.productInfo = productInfo;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        trackResult("iab_sub_pay_result", "success");
        LicenseUpgradePresenter.handleSubsPurchase(presenter, purchase);
    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        showFailure(presenter, productInfo, responseCode);
        trackResult("iab_sub_pay_result", String.valueOf(responseCode));
    }

    public static void showFailure(LicenseUpgradePresenter presenter, ProductInfo productInfo, int responseCode) {
        LicenseUpgradeView view = presenter.view;
        if (view == null) {
            return;
        }
        // The view is told which product failed before anything else, even for code 1, where no
        // dialog or toast follows.
        view.onPurchaseFailed(productInfo.productId);
        if (responseCode == 7) {
            view.showAlreadyPurchasedPlayIabLicense();
        } else if (responseCode != 1) {
            // Any other code gets a toast of the pay_failed text followed by the code, e.g. code 6
            // ends in " (6)".
            view.showToast(view.getContext().getString(R.string.pay_failed) + " (" + responseCode + ")");
        }
    }

    /**
     * Only the exact string "success" counts as success. For example, "1" gives result "failure"
     * with reason "1", while "success" adds no reason entry.
     */
    public static void trackResult(String event, String result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "success".equals(result) ? result : "failure");
        if (!"success".equals(result)) {
            params.put("reason", result);
        }
        EasyTracker.getInstance().trackEvent(event, params);
    }
}
