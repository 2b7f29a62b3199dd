package libs.core.license.ui.contract;

import android.content.Context;

import license.model.ProductInfo;
import license.model.TrialConfig;

import java.util.List;

/**
 * A screen that sells the Pro licence, as its presenter drives it: prices, purchase and restore
 * progress, and the outcome dialogs. Steps a screen does not show have empty defaults.
 */
public interface LicenseUpgradeView {
    Context getContext();

    void hideLoading();

    void showProducts(List<ProductInfo> productInfoList, TrialConfig trialConfig);

    void showUpgradedView();

    void showNetworkError();

    void showGpUnavailableDialog();

    void showGpPriceLaidFailedDialog();

    void showGpBillingUnavailableDialog();

    void showNoProPurchased(boolean toast);

    void showProLicenseUpgraded();

    void showRestoreLoading(String tag);

    void hideRestoreLoading();

    void showHandlingIabSubPurchaseQuery(String tag);

    void hideHandlingIabSubPurchaseQuery();

    void showAlreadyPurchasedPlayIabLicense();

    void showToast(String msg);

    default void showLoading(String tag) {
    }

    default void showProLicensePaused(String subsPrimaryId) {
    }

    default void onPurchaseStarted(String productId) {
    }

    default void onPurchaseFailed(String productId) {
    }
}
