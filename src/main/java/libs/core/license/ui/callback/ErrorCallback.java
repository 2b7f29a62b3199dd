/*
 * Reports a failed price load, then updates the screen if one is attached. The log line and
 * analytics event are always sent; the two view calls are skipped when the presenter holds no
 * view.
 */
package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.analytics.EasyTracker;
import libs.core.license.ui.contract.LicenseUpgradeView;

import java.util.HashMap;

/**
 * Prices could not be loaded: reported, then the screen hides its loading and shows the
 * price-failed dialog.
 */
public class ErrorCallback {
    public final LicenseUpgradePresenter presenter;

    public ErrorCallback(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    public void onError(Exception e) {
        LicenseUpgradePresenter.LOG.error("load iab items sku failed, error ", e);
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "failure");
        // The reason is the exception's message, e.g. "empty sku PriceInfos" or "BillingError :
        // Misc" as built by InventoryCallback.
        params.put("reason", e.getMessage());
        EasyTracker.getInstance().trackEvent("iab_items_load_result", params);
        LicenseUpgradeView view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.showGpPriceLaidFailedDialog();
        }
    }
}
