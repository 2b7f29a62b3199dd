/*
 * Ends a restore from the inventory the store reported. One-time purchases take precedence over
 * subscriptions, and only the first purchase of the chosen list goes to the presenter. If the
 * screen is gone, nothing happens, and the purchase is not handled either.
 */
package libs.core.license.ui.callback;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import license.inventory.Inventory;
import libs.core.license.ui.contract.LicenseUpgradeView;

import java.util.List;

/**
 * Restore with loading shown: ends the loading, then handles the first one-time purchase, else the
 * first subscription, else tells that nothing was bought.
 */
public class InventoryRunnable implements Runnable {
    public final LicenseUpgradePresenter presenter;
    public final Inventory inventory;
    public final boolean showLoading;

    public InventoryRunnable(LicenseUpgradePresenter presenter, Inventory inventory, boolean showLoading) {
        this.presenter = presenter;
        this.inventory = inventory;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        LicenseUpgradeView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideRestoreLoading();
        // A null inventory or null lists count as empty, so they end in showNoProPurchased.
        List<Purchase> purchases = inventory == null ? null : inventory.purchases;
        List<Purchase> subscriptions = inventory == null ? null : inventory.subscriptions;
        if (purchases != null && !purchases.isEmpty()) {
            LicenseUpgradePresenter.handleInAppPurchase(presenter, purchases.get(0));
        } else if (subscriptions != null && !subscriptions.isEmpty()) {
            LicenseUpgradePresenter.handleSubsPurchase(presenter, subscriptions.get(0));
        } else {
            // The restore's showLoading flag is passed on as the view's toast argument.
            view.showNoProPurchased(showLoading);
        }
    }
}
