/*
 * Receives the price map from BillingManager.queryProductDetails and turns each offered item that
 * has a price into a ProductInfo. Subscriptions carry their intro price, trial flag and trial
 * days, one-time items an empty intro price, and both carry the item's discount. Store errors and
 * an empty map go to ErrorCallback. After the products are shown it may start a silent restore
 * through the presenter.
 */
package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import license.BillingManager;
import license.LicenseManager;
import license.model.IntroPrice;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductEntry;
import license.model.ProductInfo;
import license.model.SubscriptionEntry;
import license.model.TrialConfig;
import libs.core.license.ui.contract.LicenseUpgradeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Joins the store's prices to the offered items, in the items' order (items without a price are
 * left out), and shows them; then, while the user is not Pro and a check is required, restores
 * earlier purchases silently.
 */
public class InventoryCallback implements BillingManager.SkuDetailsListener {
    public final LicenseUpgradePresenter presenter;
    public final ErrorCallback errorCallback;
    /**
     * Keyed by product id; the rows follow this map's iteration order.
     */
    public final Map<String, ProductEntry> items;
    public final TrialConfig trialConfig;

    public InventoryCallback(LicenseUpgradePresenter presenter, ErrorCallback errorCallback, Map<String, ProductEntry> items, TrialConfig trialConfig) {
        this.presenter = presenter;
        this.errorCallback = errorCallback;
        this.items = items;
        this.trialConfig = trialConfig;
    }

    @Override
    public void onBillingError(BillingManager.BillingError error) {
        errorCallback.onError(new Exception("BillingError : " + error.name()));
    }

    @Override
    public void onSkuDetails(Map<String, ProductInfo.PriceInfo> priceInfos) {
        // An empty map counts as a failure rather than an empty price list, so the screen gets the
        // price-failed dialog instead of no rows.
        if (priceInfos == null || priceInfos.isEmpty()) {
            errorCallback.onError(new Exception("empty sku PriceInfos"));
            return;
        }
        List<ProductInfo> products = new ArrayList<>();
        for (Map.Entry<String, ProductEntry> entry : items.entrySet()) {
            ProductInfo.PriceInfo priceInfo = priceInfos.get(entry.getKey());
            // Example: three items with prices for only two ids gives two products; an item the
            // store did not price is dropped without an error.
            if (priceInfo == null) {
                continue;
            }
            ProductInfo product;
            if (entry.getValue() instanceof SubscriptionEntry) {
                SubscriptionEntry subs = (SubscriptionEntry) entry.getValue();
                product = new ProductInfo(ProductInfo.ProductType.ProSubs, entry.getKey(), priceInfo);
                product.introPrice = subs.intro;
                product.hasFreeTrial = subs.hasIntro;
                product.introInfo = subs.introInfo;
            } else {
                product = new ProductInfo(ProductInfo.ProductType.ProInApp, entry.getKey(), priceInfo);
                product.introPrice = IntroPrice.create();
            }
            product.discount = entry.getValue().amount;
            products.add(product);
        }
        LicenseUpgradeView view = presenter.view;
        // Without a view, the products are not shown and the restore check does not run.
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showProducts(products, trialConfig);
        License license = presenter.licenseController.loadLicense();
        // The restore runs with showLoading false only when there is no Pro licence (none stored,
        // or a non-Pro type) and LicenseManager says a check is required; a stored Pro licence
        // skips it.
        if ((license == null || !LicenseType.isPro(license.getType())) && LicenseManager.isLicenseCheckRequired()) {
            presenter.restorePurchase(false);
        }
    }
}
