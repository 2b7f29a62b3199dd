/*
 * Turns SKU price details from the billing client into ProductInfo items for LicenseController,
 * then decides whether to check the user's existing purchases. Each skuMap entry (product id to
 * ProductEntry) is matched by id against the returned prices. Subscription entries become ProSubs
 * items with intro data, in-app entries become ProInApp items, and ids with no price are skipped.
 * The list goes to the LicenseCallback held by the IabSkuLoadListener passed as callback. When no
 * pro license or subscription is known and a license check is required, a non-retry
 * IabInventoryListener query follows. Failures go to IabSkuLoadListener.onSkuLoadFailed, so
 * callback must be of that type.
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

public class IabSkuDetailsListener implements SkuDetailsListener {
    public final LicenseController manager;
    public final LicenseController.LicenseEvent callback;
    /**
     * Raw map from product id string to ProductEntry; the casts in onSkuDetails depend on those
     * types.
     */
    public final Map skuMap;
    /**
     * Passed on to showItems so the receiver can match the items to its request.
     */
    public final int requestId;
    /**
     * Used only for the follow-up purchase check, separate from the callback held by the load
     * listener.
     */
    public final LicenseController.LicenseCallback loadCallback;

    public IabSkuDetailsListener(LicenseController manager, LicenseController.LicenseEvent callback, Map skuMap, int requestId, LicenseController.LicenseCallback loadCallback) {
        this.manager = manager;
        this.callback = callback;
        this.skuMap = skuMap;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onBillingError(BillingError error) {
        ((IabSkuLoadListener) callback).onSkuLoadFailed(new Exception("BillingError : " + error.name()));
    }

    @Override
    public void onSkuDetails(Map<String, ProductInfo.PriceInfo> priceInfos) {
        // A null or empty price map counts as a load failure, so no items are shown and no
        // purchase check runs.
        if (null == priceInfos || 0 == priceInfos.size()) {
            ((IabSkuLoadListener) callback).onSkuLoadFailed(new Exception("empty sku PriceInfos"));
        } else {
            ArrayList<ProductInfo> resultProducts = new ArrayList<>();
            // Iteration follows skuMap's own order, so the resulting list keeps the order that map
            // yields.
            for (Map.Entry entry : (Set<Map.Entry>) skuMap.entrySet()) {
                String iabProductId = (String) entry.getKey();
                ProductEntry productEntry = (ProductEntry) entry.getValue();
                ProductInfo.PriceInfo priceInfo = priceInfos.get(iabProductId);

                // A product missing from the response is logged and left out, and the rest of the
                // list is still built.
                if (null == priceInfo) {
                    LicenseController.LOG.info("Get null priceInfo from iabProductId: iabProductId", null);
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
                    // introPrice is copied from every subscription entry; the free-trial flag and
                    // introInfo are set only when hasIntro is true.
                    product.introPrice = ((SubscriptionEntry) productEntry).intro;
                    if (subEntry.hasIntro) {
                        product.hasFreeTrial = true;
                        product.introInfo = subEntry.introInfo;
                    }
                } else if (productEntry instanceof InAppEntry) {
                    product = new ProductInfo(ProductInfo.ProductType.ProInApp, iabProductId, priceInfo);
                    product.introPrice = IntroPrice.create();
                }

                // Amounts at or below 0.001 count as no discount; for example, 0.0005 leaves
                // discount unset.
                if (product != null && productEntry.amount > 0.001)
                    product.discount = productEntry.amount;

                resultProducts.add(product);
            }
            IabSkuLoadListener loadListener = (IabSkuLoadListener) callback;
            // The load callback gets onLoadFinish and then showItems; when it is null the items go
            // nowhere, but the purchase check below still runs.
            if (loadListener.callback != null) {
                loadListener.callback.onLoadFinish();
                loadListener.callback.showItems(resultProducts, requestId);
            }
            License license = manager.licenseStore.loadLicense();

            boolean isPro = license != null && LicenseType.isPro(license.getType());
            // A check is needed when no license is stored, or when the stored license is not pro
            // and the inventory has no subscription, and only if LicenseManager requires one.
            // Example: a non-pro license with a known subscription skips the check.
            boolean isSubscriberCheckRequired = (license == null || !isPro && manager.inventory.getSubscription() == null) && LicenseManager.isLicenseCheckRequired();
            if (isSubscriberCheckRequired) {
                checkUserPaymentStatus(loadCallback);
            }
        }

    }

    private void checkUserPaymentStatus(final LicenseController.LicenseCallback callback) {
        final LicenseController manager = this.manager;
        // While the app is in the background the query is skipped, and onLoadFinish alone ends the
        // flow.
        if (!ActivityNavigator.isAppInForeground(false)) {
            if (callback != null) {
                callback.onLoadFinish();
            }
            return;
        }
        // startTime is recorded, but with retry false IabInventoryListener never waits on it.
        long time = SystemClock.elapsedRealtime();
        manager.billingClient.queryInventory(new IabInventoryListener(manager, time, false, callback));
    }
}
