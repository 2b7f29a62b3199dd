/*
 * Inventory listener used before starting a purchase. Once the user's owned purchases arrive, it
 * hides the ProFragment progress bar. For an in-app product the user does not own yet, it records
 * the checkout events and launches the billing flow with the stored activity and payload. Every
 * result is handled in a Runnable posted to the controller's handler after getRetryDelay, and
 * errors show one of two unavailable dialogs instead. callback, when set, must be a
 * ProFragment.IabCallback.
 */
package app.billing;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import app.analytics.EasyTracker;
import app.avatar.result.ProFragment;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.List;

import license.BillingManager;
import license.inventory.Inventory;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductInfo;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class UserInventoryPurchaseCallback implements BillingManager.InventoryListener {
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    /**
     * SystemClock.elapsedRealtime() value taken when the query began; getRetryDelay measures from
     * it.
     */
    public final long startTime;
    public final Activity activity;
    /**
     * Passed as the third argument of the billing launch call and also to the result listener's
     * constructor.
     */
    public final String payload;
    public final ProductInfo sku;
    public final InAppPropPurchaseController manager;

    @Override
    public void onInventoryError(final BillingManager.BillingError billingError) {
        InAppPropPurchaseController.LOG.info("failed to get user inventory");
        final long retryDelay = this.getRetryDelay();
        // The delay applies on error too, so a failure and a success take the same minimum time to
        // surface.
        this.manager.handler.postDelayed((Runnable)new Runnable() {
            @Override
            public void run() {
                // With no callback, nothing is shown for the error; only the log line above
                // remains.
                if (callback != null) {
                    final ProFragment.IabCallback callback = (ProFragment.IabCallback) UserInventoryPurchaseCallback.this.callback;
                    callback.fragment.progressBar.setVisibility(View.GONE);

                    // ServiceUnavailable gets the billing-unavailable dialog, and every other
                    // error gets the general IAB-unavailable dialog, each under its own fragment
                    // tag.
                    if (billingError == BillingManager.BillingError.ServiceUnavailable) {
                        final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) UserInventoryPurchaseCallback.this.callback;
                        final ProLicenseUpgradeActivity.BillingUnavailableDialog billingUnavailableDialog = new ProLicenseUpgradeActivity.BillingUnavailableDialog();
                        // The dialog is attached to the fragment's current activity, not to the
                        // activity field of this class.
                        billingUnavailableDialog.showSafely(iabCallback.fragment.getActivity(), "GPBillingUnavailableDialogFragment");
                    }
                    else {
                        final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) UserInventoryPurchaseCallback.this.callback;
                        final ProLicenseUpgradeActivity.IabUnavailableDialog iabUnavailableDialog = new ProLicenseUpgradeActivity.IabUnavailableDialog();
                        iabUnavailableDialog.showSafely(iabCallback.fragment.getActivity(), "GPUnavailableDialogFragment");
                    }
                }
            }
        }, retryDelay);
    }
    
    @Override
    public void onInventoryLoaded(final Inventory inventory) {
        final long retryDelay = this.getRetryDelay();
        // Posting to the handler also moves the UI work onto the handler's thread, whatever thread
        // delivered the inventory.
        this.manager.handler.postDelayed((Runnable)new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    final ProFragment.IabCallback callback = (ProFragment.IabCallback) UserInventoryPurchaseCallback.this.callback;
                    // The progress bar is hidden before the null check, so it goes away even when
                    // no inventory arrived.
                    callback.fragment.progressBar.setVisibility( View.GONE);
                }
                if (inventory == null) {
                    InAppPropPurchaseController.LOG.info("user inventory should not be null");
                }
                else {
                    // A null purchase list counts the same as an empty one below.
                    final List<Purchase> purchases = inventory.purchases;
                    // Only ProInApp products go further. For any other type the Runnable does
                    // nothing more after hiding the progress bar.
                    if (UserInventoryPurchaseCallback.this.sku.type == ProductInfo.ProductType.ProInApp) {
                        // A new purchase starts only when the user owns nothing yet
                        if (purchases == null || purchases.size() <= 0) {
                            final ProductInfo productInfo = sku;
                            final String s = payload;
                            final InAppPropPurchaseController.ProPurchaseCallback proPurchaseCallback = UserInventoryPurchaseCallback.this.callback;
                            if (productInfo == null) {
                                InAppPropPurchaseController.LOG.error("Sku is not loaded, load sku before start purchase!", null);
                            }
                            else if (productInfo.type == ProductInfo.ProductType.ProSubs) {
                                final License loadLicense = manager.licenseManager.loadLicense();
                                if (loadLicense != null && LicenseType.isPro(loadLicense.getType())) {
                                    InAppPropPurchaseController.LOG.info("License has already been Pro, skip the purchase action and refresh ui");
                                    if (proPurchaseCallback != null) {
                                        ProFragment.logger.info("showProLicenseUpgraded");
                                    }
                                }
                                else {
                                    InAppPropPurchaseController.LOG.info("Play pay for the iabSubProduct: " + productInfo.productId);
                                    final ProductInfo.PriceInfo skuDetail = productInfo.skuDetail;
                                    final EasyTracker instance = EasyTracker.getInstance();
                                    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                    hashMap.put("where", "from_upgrade_sub");
                                    instance.trackEvent("iab_sub_pay_start", hashMap);
                                    final HashMap<String, Object> checkoutParams = new HashMap<String, Object>();
                                    checkoutParams.put("where", "from_upgrade_sub");
                                    EasyTracker.getInstance().trackEvent("begin_checkout", checkoutParams);
                                    manager.billingClient.launchSubsPurchase(activity, skuDetail, s, new PurchaseResultCallback(manager, proPurchaseCallback, s, productInfo));
                                }
                            }
                            else {
                                InAppPropPurchaseController.LOG.info("Play pay for the iabProduct: " + productInfo.productId);

                                final ProductInfo.PriceInfo skuDetail2 = productInfo.skuDetail;
                                // Two events come before the launch: "iab_inapp_pay_start" and the
                                // generic "begin_checkout", both tagged "from_upgrade_pro".
                                final EasyTracker instance2 = EasyTracker.getInstance();
                                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                hashMap.put("where", "from_upgrade_pro");
                                instance2.trackEvent("iab_inapp_pay_start", hashMap);
                                final HashMap<String, Object> checkoutParams = new HashMap<String, Object>();
                                checkoutParams.put("where", "from_upgrade_pro");
                                EasyTracker.getInstance().trackEvent("begin_checkout", checkoutParams);
                                // The payload doubles as the listener's scene, and the outcome of
                                // the purchase is reported to InAppProPurchaseListener rather than
                                // here.
                                manager.billingClient.launchInAppPurchase(activity, skuDetail2, s, new InAppProPurchaseListener(manager, proPurchaseCallback, s, productInfo));
                            }
                        }
                    }
                }
            }
        }, retryDelay);
    }
    
    // Remaining wait so that at least two seconds pass since the query started
    public final long getRetryDelay() {
        // Example: a start at 10000 ms and a reading of 10500 give n = 500, so the delay is 1500.
        // At 12500, n is 2500 and the delay is 0.
        final long n = SystemClock.elapsedRealtime() - this.startTime;
        if (n < 2000L) {
            return 2000L - n;
        }
        return 0L;
    }
    
    public UserInventoryPurchaseCallback(final InAppPropPurchaseController manager, final long startTime, final InAppPropPurchaseController.ProPurchaseCallback callback, final ProductInfo sku, final Activity activity, final String payload) {
        super();
        this.manager = manager;
        // The constructor only stores the arguments; nothing happens until the billing client
        // calls one of the two listener methods.
        this.startTime = startTime;
        this.callback = callback;
        this.sku = sku;
        this.activity = activity;
        this.payload = payload;
    }
}
