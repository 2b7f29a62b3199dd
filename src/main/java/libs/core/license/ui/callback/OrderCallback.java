package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.LicenseChecker;

/**
 * Outcome of sending a subscription order to the store server; only logged.
 */
public class OrderCallback implements LicenseChecker.PurchaseTrackListener {
    public OrderCallback(LicenseUpgradePresenter presenter) {
    }

    @Override
    public void onPurchaseTracked() {
        LicenseUpgradePresenter.LOG.info("==> Track user purchase success");
    }

    @Override
    public void onPurchaseTrackFailed() {
        LicenseUpgradePresenter.LOG.info("==> Track user purchase failed");
    }
}
