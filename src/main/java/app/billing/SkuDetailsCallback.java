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
import license.model.SubsEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SkuDetailsCallback implements BillingManager.SkuDetailsListener {
    public final int selectedIndex;
    public final InAppPropPurchaseController manager;
    public final Map skuMap;
    public final InAppPropPurchaseController.PaymentCallback callback;
    public final InAppPropPurchaseController.ProPurchaseCallback listener;

    @Override
    public void onSkuError(final BillingManager.BillingError billingError) {
        ((IabLoadErrorHandler) this.callback).onError(new Exception("BillingError : " + billingError.name()));
    }
    
    @Override
    public void onSkuLoaded(final Map<String, ProductInfo.SkuDetail> map) {
        if (map != null && map.size() != 0) {
            final ArrayList<ProductInfo> items = new ArrayList<ProductInfo>();
            for (final Map.Entry entry : (Set<Map.Entry>) this.skuMap.entrySet()) {
                final String s = (String) entry.getKey();
                final ProductEntry productEntry = (ProductEntry) entry.getValue();
                final ProductInfo.SkuDetail skuDetail = map.get(s);
                ProductInfo productInfo = null;
                buildInfo: {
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
                        if (productEntry instanceof SubsEntry) {
                            productInfo = new ProductInfo(ProductInfo.ProductType.ProSubs, s, skuDetail);
                            final SubsEntry subsProductEntry = (SubsEntry)productEntry;
                            productInfo.introPeriod = ((SubsEntry)productEntry).introPeriod;
                            if (subsProductEntry.hasFreeTrial) {
                                productInfo.hasFreeTrial = true;
                                productInfo.freeTrialPeriod = subsProductEntry.freeTrialPeriod;
                                break buildInfo;
                            }
                            break buildInfo;
                        }
                        if (productEntry instanceof InAppEntry) {
                            productInfo = new ProductInfo(ProductInfo.ProductType.ProInApp, s, skuDetail);
                            productInfo.introPeriod = IntroPrice.getPeriod();
                            break buildInfo;
                        }
                        productInfo = null;
                    }
                }
                if (productInfo != null && productEntry.defaultPrice > 0.001) {

                    productInfo.price = productEntry.defaultPrice;
                }
                items.add(productInfo);
            }
            final int selectedIndex = this.selectedIndex;
            final IabLoadErrorHandler errorHandler = (IabLoadErrorHandler) this.callback;
            if (errorHandler.callback != null) {
                ProFragment.logger.info("endLoadingIabPriceInfo");
                final List<CountedItem> countedItems = errorHandler.manager.countedItems;
                final ProFragment.IabCallback iabCallback = (ProFragment.IabCallback) errorHandler.callback;
                final RelativeLayout purchaseLayout = iabCallback.fragment.purchaseLayout;
                if (purchaseLayout != null) {
                    purchaseLayout.setEnabled(true);
                }
                iabCallback.fragment.progressBar.setVisibility(View.GONE);
                final ProFragment fragment = iabCallback.fragment;
                fragment.productInfos.clear();
                fragment.productInfos.addAll(items);
                fragment.selectedProduct = items.get(selectedIndex);
                fragment.countedItems.clear();
                fragment.countedItems.addAll(countedItems);
                final PriceAdapter priceAdapter = fragment.priceAdapter;
                priceAdapter.products = fragment.productInfos;
                priceAdapter.notifyDataSetChanged();
                final PriceAdapter selectionAdapter = fragment.priceAdapter;
                selectionAdapter.items = fragment.countedItems;
                selectionAdapter.selectedProduct = fragment.selectedProduct;
                for (int i = 0; i < selectionAdapter.products.size(); i++) {
                    if (selectionAdapter.selectedProduct.equals(selectionAdapter.products.get(i))) {
                        selectionAdapter.selectedPosition = i;
                    }
                }
                selectionAdapter.notifyItemChanged(0, Integer.valueOf(selectionAdapter.products.size() - 1));
                for (int i = 0; i < fragment.countedItems.size(); i++) {
                    if (Objects.equals(fragment.countedItems.get(i).productId, fragment.selectedProduct.productId)) {
                        fragment.selectedItem = fragment.countedItems.get(i);
                        break;
                    }
                }
            }
            final License loadLicense = this.manager.licenseManager.loadLicense();
            if (loadLicense == null || !LicenseType.isPro(loadLicense.getType()) && this.manager.billingHelper.getPendingPurchase() == null) {
                final InAppPropPurchaseController controller = this.manager;
                final InAppPropPurchaseController.ProPurchaseCallback listener = this.listener;
                if (!ActivityNavigator.isNetworkAvailable(controller.appContext)) {
                    if (listener != null) {
                        ProFragment.logger.info("showNoNetworkMessage");
                    }
                } else {
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    controller.billingClient.queryInventoryAsync(new UserInventoryRestoreCallback(controller, elapsedRealtime, false, listener));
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
