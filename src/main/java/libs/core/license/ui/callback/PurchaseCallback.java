package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.LicenseChecker;
import libs.core.license.ui.contract.LicenseUpgradeView;

/**
 * The store server's check of a one-time purchase whose licence is already saved: either way the
 * screen shows the upgrade; the answer is only logged.
 */
public class PurchaseCallback implements LicenseChecker.ActiveCheckListener {
    public final LicenseUpgradePresenter presenter;

    public PurchaseCallback(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActiveChecked(boolean isActive) {
        LicenseUpgradePresenter.LOG.info("handleIabProInAppPurchaseInfo isActive: " + isActive);
        showUpgraded();
    }

    @Override
    public void onCheckError() {
        LicenseUpgradePresenter.LOG.info("handleIabProInAppPurchaseInfo: error");
        showUpgraded();
    }

    private void showUpgraded() {
        LicenseUpgradeView view = presenter.view;
        if (view != null) {
            view.showProLicenseUpgraded();
        }
    }
}
