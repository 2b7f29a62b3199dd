/*
 * Receives price details for the products in skuMap and pairs each product id with its price to
 * build ProductInfo entries. It then pushes the list, the selected product and the adapter data
 * into the ProFragment reached through the IabLoadErrorHandler callback. A billing error and an
 * empty price map both go to that handler's onError. After a successful load it checks the stored
 * license, and when the user is neither Pro nor subscribed it queries the inventory if the network
 * is up. callback must be an IabLoadErrorHandler, since every path casts it.
 */
package app.billing;

import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import app.avatar.list.PriceAdapter;
import app.avatar.result.ProFragment;
import common.ErrorReporter;
import app.foregroundservice.ActivityNavigator;
import app.model.CountedItem;

import license.BillingManager;
import license.model.InAppEntry;
import license.model.IntroPrice;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductEntry;
import license.model.ProductInfo;
import license.model.SubscriptionEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SkuDetailsCallback implements BillingManager.SkuDetailsListener {
    /**
     * Index into the built list that becomes the selected product. It must be below the number of
     * products that got a price, or items.get throws.
     */
    public final int selectedIndex;
    public final InAppPropPurchaseController manager;
    /**
     * Raw map from product id to ProductEntry. Its iteration order sets the order of the items
     * list and so decides what selectedIndex points at.
     */
    public final Map skuMap;
    public final InAppPropPurchaseController.PaymentCallback callback;
    public final InAppPropPurchaseController.ProPurchaseCallback listener;

    @Override
    public void onBillingError(final BillingManager.BillingError billingError) {
        ((IabLoadErrorHandler) this.callback).onError(new Exception("BillingError : " + billingError.name()));
    }
    
    @Override
    public void onSkuDetails(final Map<String, ProductInfo.PriceInfo> map) {
        // A null or empty price map is treated as a load failure rather than as an empty list.
        if (map != null && map.size() != 0) {
            final ArrayList<ProductInfo> items = new ArrayList<ProductInfo>();
            for (final Map.Entry entry : (Set<Map.Entry>) this.skuMap.entrySet()) {
                final String s = (String) entry.getKey();
                final ProductEntry productEntry = (ProductEntry) entry.getValue();
                final ProductInfo.PriceInfo skuDetail = map.get(s);
                ProductInfo productInfo = null;
                buildInfo: {
                    // The log message is built from the returned ids, each followed by a comma, so
                    // ids a and b give "a,b,".
                    if (skuDetail == null) {
                        InAppPropPurchaseController.LOG.error("Get null priceInfo from iabProductId: iabProductId", null);
                        final StringBuilder sb = new StringBuilder();
                        final Iterator<String> iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            sb.append(iterator.next());
                            sb.append(",");
                        }
                        ErrorReporter.getInstance();
                        new IllegalStateException("Get null priceInfo from iabProductId: " + s + ", responseId: " + (Object)sb);
                        // Products without price info are left out of the list
                        continue;
                    }
                    else {
                        // Subscriptions copy the entry's intro price, and when hasIntro is set
                        // they also mark a free trial and copy introInfo. In-app products get a
                        // fresh IntroPrice instead.
                        if (productEntry instanceof SubscriptionEntry) {
                            productInfo = new ProductInfo(ProductInfo.ProductType.ProSubs, s, skuDetail);
                            final SubscriptionEntry subsProductEntry = (SubscriptionEntry)productEntry;
                            productInfo.introPrice = ((SubscriptionEntry)productEntry).intro;
                            if (subsProductEntry.hasIntro) {
                                productInfo.hasFreeTrial = true;
                                productInfo.introInfo = subsProductEntry.introInfo;
                                break buildInfo;
                            }
                            break buildInfo;
                        }
                        if (productEntry instanceof InAppEntry) {
                            productInfo = new ProductInfo(ProductInfo.ProductType.ProInApp, s, skuDetail);
                            productInfo.introPrice = IntroPrice.create();
                            break buildInfo;
                        }
                        // An entry of neither type leaves productInfo null, and that null is still
                        // added to items below.
                        productInfo = null;
                    }
                }
                // Only amounts above 0.001 set a discount, so 0 or a residue such as 0.0005 leaves
                // the field at its default.
                if (productInfo != null && productEntry.amount > 0.001) {

                    productInfo.discount = productEntry.amount;
                }
                items.add(productInfo);
            }
            final int selectedIndex = this.selectedIndex;
            final IabLoadErrorHandler errorHandler = (IabLoadErrorHandler) this.callback;
            // UI updates run only when the error handler has a listener, which is cast to
            // ProFragment.IabCallback.
            if (errorHandler.callback != null) {
                ProFragment.logger.info("endLoadingIabPriceInfo");
                final List<CountedItem> countedItems = errorHandler.manager.productItems;
                final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) errorHandler.callback;
                final RelativeLayout purchaseLayout = iabCallback.fragment.layoutRoot;
                if (purchaseLayout != null) {
                    // The root layout is enabled again and the progress bar hidden before the
                    // lists are replaced.
                    purchaseLayout.setEnabled(true);
                }
                iabCallback.fragment.progressBar.setVisibility(View.GONE);
                final ProFragment fragment = iabCallback.fragment;
                // Both fragment lists are cleared and refilled, so products from an earlier load
                // do not remain.
                fragment.productInfos.clear();
                fragment.productInfos.addAll(items);
                fragment.selectedProduct = items.get(selectedIndex);
                fragment.countedItems.clear();
                fragment.countedItems.addAll(countedItems);
                final PriceAdapter priceAdapter = fragment.proAdapter;
                priceAdapter.items = fragment.productInfos;
                priceAdapter.notifyDataSetChanged();
                final PriceAdapter selectionAdapter = fragment.proAdapter;
                selectionAdapter.plans = fragment.countedItems;
                selectionAdapter.selectedItem = fragment.selectedProduct;
                // If the selected product appears more than once, the last matching position
                // becomes selectedIndex.
                for (int i = 0; i < selectionAdapter.items.size(); i++) {
                    if (selectionAdapter.selectedItem.equals(selectionAdapter.items.get(i))) {
                        selectionAdapter.selectedIndex = i;
                    }
                }
                selectionAdapter.notifyItemChanged(0, Integer.valueOf(selectionAdapter.items.size() - 1));
                // Takes the first counted item whose name equals the selected product's id. With
                // no match, fragment.selectedItem keeps its previous value.
                for (int i = 0; i < fragment.countedItems.size(); i++) {
                    if (Objects.equals(fragment.countedItems.get(i).name, fragment.selectedProduct.productId)) {
                        fragment.selectedItem = fragment.countedItems.get(i);
                        break;
                    }
                }
            }
            final License loadLicense = this.manager.licenseManager.loadLicense();
            // Reads as: no license, or a license that is not Pro while the billing helper holds no
            // subscription.
            if (loadLicense == null || !LicenseType.isPro(loadLicense.getType()) && this.manager.billingHelper.getSubscription() == null) {
                final InAppPropPurchaseController controller = this.manager;
                final InAppPropPurchaseController.ProPurchaseCallback listener = this.listener;
                if (!ActivityNavigator.isNetworkAvailable(controller.appContext)) {
                    if (listener != null) {
                        ProFragment.logger.info("showNoNetworkMessage");
                    }
                } else {
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    // With restoring set to false, that callback handles the result at once and
                    // only in logs.
                    controller.billingClient.queryInventory(new UserInventoryRestoreCallback(controller, elapsedRealtime, false, listener));
                }
            }
        }
        else {
            ((IabLoadErrorHandler) this.callback).onError(new Exception("empty sku PriceInfos"));
        }
    }

    public SkuDetailsCallback(final InAppPropPurchaseController manager, final InAppPropPurchaseController.PaymentCallback callback, final Map skuMap, final int selectedIndex, final InAppPropPurchaseController.ProPurchaseCallback listener) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.skuMap = skuMap;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }
}
