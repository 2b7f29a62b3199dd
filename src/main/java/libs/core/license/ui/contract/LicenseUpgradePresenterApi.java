/*
 * The presenter operations a Pro upgrade screen calls: loading prices, starting a purchase,
 * restoring earlier purchases, passing on activity results and releasing the billing helper, on
 * top of attaching and dropping the view.
 */
package libs.core.license.ui.contract;

import android.content.Intent;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import lib.common.core.ui.mvp.presenter.Presenter;
import license.model.ProductInfo;

/**
 * What a Pro upgrade screen asks of its presenter.
 */
public interface LicenseUpgradePresenterApi extends Presenter<LicenseUpgradeView> {
    void loadIabProducts(LicenseUpgradePresenter.PromotionType promotionType, boolean licensePro);

    void disposeIabHelper();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void startPurchase(ProductInfo productInfo, String payload);

    void restorePurchase(boolean showLoading);
}
