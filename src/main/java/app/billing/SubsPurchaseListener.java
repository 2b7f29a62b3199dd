/*
 * Receives the store's result for a subscription started by
 * ProLicensePriceController.startPurchaseFlow and reports it through a PurchaseFlowCallback, using
 * the iab_sub_* events. On success it checks that orderId, productId and paymentId are non-empty,
 * then calls handleProSubPurchase, which stores the order and queries the subscription state. On
 * failure it chooses a callback by receipt code, then records the failure events for every code.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.luck.picture.lib.R;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EasyTracker;
import license.BillingManager;
import license.LicenseManager;
import license.model.ProductInfo;

public class SubsPurchaseListener implements BillingManager.PurchaseListener {

    public final String purchaseScene;
    public final ProLicensePriceController controller;

    public final ProLicensePriceController.PurchaseFlowCallback callback;
    public final ProductInfo sku;


    public SubsPurchaseListener(ProLicensePriceController controller,
                                ProLicensePriceController.PurchaseFlowCallback callback,
                                String purchaseScene,
                                ProductInfo sku) {
        this.controller = controller;
        this.callback = callback;
        this.purchaseScene = purchaseScene;
        this.sku = sku;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        HashMap<String, Object> completeParams = new HashMap<>();
        completeParams.put("where", "from_upgrade_sub");
        // Completion is tracked before validation, so iab_sub_pay_complete also counts purchases
        // later rejected as invalid_pay_info.
        EasyTracker.getInstance().trackEvent("iab_sub_pay_complete", completeParams);
        String orderId = purchase.a();
        String productId = LicenseManager.productIdOf(purchase);
        String paymentId = purchase.c();
        // Null and empty strings both fail this check. Any one missing id sends pay_failed to
        // onError and skips handleProSubPurchase.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(paymentId)) {
            HashMap<String, Object> resultParams = new HashMap<>();
            resultParams.put("result", "failure");
            resultParams.put("reason", "invalid_pay_info");
            EasyTracker.getInstance().trackEvent("iab_sub_pay_result", resultParams);
            if (callback != null) {
                String errMsg = controller.appContext.getString(R.string.pay_failed);
                callback.onError(errMsg);
            }
        } else {
            HashMap<String, Object> resultParams = new HashMap<>();
            resultParams.put("result", "success");
            EasyTracker.getInstance().trackEvent("iab_sub_pay_result", resultParams);
            ProLicensePriceController.LOG.info("======> IAB SUB PAY SUCCESSFULLY");
            ProLicensePriceController.handleProSubPurchase(controller, purchase, callback);
        }
    }

    @Override
    public void onPurchaseFailed(int receiptCode) {
        // 7: the item is already owned
        if (receiptCode == 7) {
            if (callback != null) {
                callback.onAlreadyPurchased();
            }
        } else if (receiptCode != 1) {
            if (callback != null) {
                String errMsg = controller.appContext.getString(R.string.pay_failed) + " (" + receiptCode + ")";
                callback.onError(errMsg);
            }
        }

        // Tracking runs for every code, including 7 and 1, after the callback branch.
        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put("result", "failure");
        resultParams.put("reason", String.valueOf(receiptCode));
        EasyTracker.getInstance().trackEvent("iab_sub_pay_result", resultParams);

        Map<String, Object> failedParams = new HashMap<>();
        failedParams.put("purchase_scene", purchaseScene);
        // startPurchaseFlow creates this listener only for ProSubs items, so from there
        // purchase_type comes out "subs".
        failedParams.put("purchase_type", sku.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
        EasyTracker.getInstance().trackEvent("IAP_Failed", failedParams);
    }
}
