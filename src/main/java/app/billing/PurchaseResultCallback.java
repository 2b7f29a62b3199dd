/*
 * Listener for a launched purchase that turns the billing result into analytics events and,
 * through the ProFragment callback, into on-screen errors. Success requires non-empty purchase
 * data, signature and token. Failures are split by response code, and every failure also records
 * an "IAP_Failed" event tagged with the purchase scene and product type.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.luck.picture.lib.R;

import app.analytics.EasyTracker;
import app.avatar.result.ProFragment;

import java.util.HashMap;

import license.BillingManager;
import license.LicenseManager;
import license.model.ProductInfo;

public class PurchaseResultCallback  implements BillingManager.PurchaseListener
{
    public final InAppPropPurchaseController manager;
    /**
     * When not null this must be a ProFragment.IabCallback, since both error paths cast it to that
     * type.
     */
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    public final String scene;
    public final ProductInfo sku;

    @Override
    public void onPurchaseSuccess(final Purchase purchase) {
        final EasyTracker instance = EasyTracker.getInstance();
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("where", "from_upgrade_sub");
        instance.trackEvent("iab_sub_pay_complete", hashMap);
        final String purchaseData = purchase.a();
        final String signature = LicenseManager.getSignature(purchase);
        final String purchaseToken = purchase.c();
        // A single empty field marks the payment as invalid, even though the billing library
        // reported success.
        if (TextUtils.isEmpty((CharSequence)purchaseData) || TextUtils.isEmpty((CharSequence)signature) || TextUtils.isEmpty((CharSequence)purchaseToken)) {
            final EasyTracker instance2 = EasyTracker.getInstance();
            final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
            hashMap2.put("result", "failure");
            hashMap2.put("reason", "invalid_pay_info");
            instance2.trackEvent("iab_sub_pay_result", hashMap2);
            if (this.callback != null) {
                final String string = this.manager.appContext.getString(R.string.pay_failed);

               ProFragment.IabCallback iabCallback = ((ProFragment.IabCallback) callback);
                iabCallback.showError(string);
            }
        }
        else {
            // On success only an event and a log line are produced; no UI callback is invoked
            // here.
            final EasyTracker instance3 = EasyTracker.getInstance();
            final HashMap<String, Object> hashMap3 = new HashMap<String, Object>();
            hashMap3.put("result", "success");
            instance3.trackEvent("iab_sub_pay_result", hashMap3);
            InAppPropPurchaseController.LOG.info("======> IAB SUB PAY SUCCESSFULLY");

        }
    }
    
    @Override
    public void onPurchaseFailed(final int n) {
        // Code 7 shows no error, only the already-purchased log line, and code 1 shows nothing at
        // all. Any other code, say 3, shows the pay_failed text followed by " (3)".
        if (n == 7) {
            if (this.callback != null) {
                ProFragment.logger.info("showAlreadyPurchasedIabLicense");
            }
        }
        else if (n != 1 && this.callback != null) {
            final String string = this.manager.appContext.getString(R.string.pay_failed) + " (" + n + ")";
            ProFragment.IabCallback iabCallback = ((ProFragment.IabCallback) callback);
            iabCallback.showError(string);
        }
        // Tracking runs for every code, including 1 and 7, after the UI handling above.
        final EasyTracker instance = EasyTracker.getInstance();
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("result", "failure");
        hashMap.put("reason", String.valueOf(n));
        instance.trackEvent("iab_sub_pay_result", hashMap);
        final EasyTracker instance2 = EasyTracker.getInstance();
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("purchase_scene", this.scene);
        // Only ProSubs is tagged "subs" and every other type "inapp". sku must not be null at this
        // point.
        hashMap2.put("purchase_type", (this.sku.type == ProductInfo.ProductType.ProSubs) ? "subs" : "inapp");
        instance2.trackEvent("IAP_Failed", hashMap2);
        
    }
    
    public PurchaseResultCallback(final InAppPropPurchaseController manager, final InAppPropPurchaseController.ProPurchaseCallback callback, final String scene, final ProductInfo sku) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.scene = scene;
        this.sku = sku;
    }
}
