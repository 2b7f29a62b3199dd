/*
 * Builds ProductInfo items for ProLicensePriceController from SKU price details, then decides
 * whether to check the user's existing purchases. Each skuMap entry (product id to ProductEntry)
 * is matched by id against the returned prices. Subscription entries become ProSubs items with
 * intro data, in-app entries become ProInApp items, and ids with no price are dropped. The list
 * goes to purchaseCallback.onItemsLoaded. When no pro license or subscription is known and a
 * license check is required, a non-retry ProInventoryListener query follows. Errors and empty
 * results go to the ItemLoadCallback.
 */
package app.billing;

import android.os.SystemClock;

import common.ErrorReporter;
import app.foregroundservice.ActivityNavigator;
import license.LicenseManager;
import license.BillingManager.BillingError;
import license.BillingManager.SkuDetailsListener;
import license.model.InAppEntry;
import license.model.IntroPrice;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductEntry;
import license.model.ProductInfo;
import license.model.SubscriptionEntry;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ProSkuDetailsListener implements SkuDetailsListener {
    public final ProLicensePriceController manager;
    /**
     * Receives only failures; loaded items go to purchaseCallback instead.
     */
    public final ProLicensePriceController.ItemLoadCallback callback;
    /**
     * Raw map from product id string to ProductEntry; the casts in onSkuDetails rely on those
     * types.
     */
    public final Map skuMap;
    public final int requestId;
    /**
     * Receives the loaded items and is also the callback for the follow-up purchase check.
     */
    public final ProLicensePriceController.PurchaseFlowCallback purchaseCallback;

    public ProSkuDetailsListener(ProLicensePriceController manager, ProLicensePriceController.ItemLoadCallback callback, Map skuMap, int requestId, ProLicensePriceController.PurchaseFlowCallback purchaseCallback) {
        this.manager = manager;
        this.callback = callback;
        this.skuMap = skuMap;
        this.requestId = requestId;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void onBillingError(BillingError error) {
        callback.onLoadFailed(new Exception("BillingError : " + error.name()));
    }

    @Override
    public void onSkuDetails(Map<String, ProductInfo.PriceInfo> priceInfos) {
        // A null or empty price map is a load failure; no items are delivered and no purchase
        // check runs.
        if (null == priceInfos || 0 == priceInfos.size()) {
            callback.onLoadFailed(new Exception("empty sku PriceInfos"));
        } else {
            ArrayList<ProductInfo> resultProducts = new ArrayList<>();
            // The result list follows skuMap's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) skuMap.entrySet()) {
                String iabProductId = (String) entry.getKey();
                ProductEntry productEntry = (ProductEntry) entry.getValue();
                ProductInfo.PriceInfo priceInfo = priceInfos.get(iabProductId);

                // A product missing from the response is logged and skipped, and the remaining
                // entries are still processed.
                if (null == priceInfo) {
                    ProLicensePriceController.LOG.info("Get null priceInfo from iabProductId: iabProductId", null);
                    StringBuilder responseIds = new StringBuilder();
                    Set<String> ids = priceInfos.keySet();
                    for (String id : ids) {
                        responseIds.append(id).append(",");
                    }
                    ErrorReporter errorReporter = ErrorReporter.getInstance();
                    new IllegalStateException("Get null priceInfo from iabProductId: " + iabProductId + ", responseId: " + responseIds);
                    Objects.requireNonNull(errorReporter);
                    continue;
                }

                ProductInfo product = null;
                if (productEntry instanceof SubscriptionEntry) {
                    product = new ProductInfo(ProductInfo.ProductType.ProSubs, iabProductId, priceInfo);
                    SubscriptionEntry subEntry = (SubscriptionEntry) productEntry;
                    // Every subscription entry gets its intro price; only entries with hasIntro
                    // also get the free-trial flag and introInfo.
                    product.introPrice = ((SubscriptionEntry) productEntry).intro;
                    if (subEntry.hasIntro) {
                        product.hasFreeTrial = true;
                        product.introInfo = subEntry.introInfo;
                    }
                } else if (productEntry instanceof InAppEntry) {
                    product = new ProductInfo(ProductInfo.ProductType.ProInApp, iabProductId, priceInfo);
                    product.introPrice = IntroPrice.create();
                }

                // Amounts of 0.001 or less count as no discount; for example, 0.25 is set while
                // 0.0005 is not.
                if (product != null && productEntry.amount > 0.001)
                    product.discount = productEntry.amount;

                resultProducts.add(product);
            }
            // purchaseCallback is used without a null check, so it must be set before prices
            // arrive.
            purchaseCallback.onItemsLoaded(resultProducts, requestId);
            License license = manager.licenseManager.loadLicense();

            boolean isPro = license != null && LicenseType.isPro(license.getType());
            // A check is needed when no license is stored, or when the license is not pro and
            // billingHelper has no subscription, and only if LicenseManager requires one.
            boolean isSubscriberCheckRequired = (license == null || !isPro && manager.billingHelper.getSubscription() == null) && LicenseManager.isLicenseCheckRequired();
            if (isSubscriberCheckRequired) {
                checkUserPaymentStatus(purchaseCallback);
            }
        }
    }

    private void checkUserPaymentStatus(final ProLicensePriceController.PurchaseFlowCallback callback) {
        final ProLicensePriceController manager = this.manager;
        // In the background the query is skipped, and onDismiss alone ends the flow.
        if (!ActivityNavigator.isAppInForeground(false)) {
            if (callback != null) {
                callback.onDismiss();
            }
            return;
        }
        long time = SystemClock.elapsedRealtime();
        manager.billingClient.queryInventory(new ProInventoryListener(manager, time, false, callback));
    }
}
