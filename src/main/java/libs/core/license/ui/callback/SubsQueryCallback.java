package libs.core.license.ui.callback;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.LicenseChecker;
import license.model.SubscriptionLicense;
import libs.core.license.ui.contract.LicenseUpgradeView;

/**
 * The store server's answer for a subscription: only a valid one is saved as the licence; an
 * invalid one shows the already-purchased dialog, and no answer leaves the licence as it was.
 */
public class SubsQueryCallback implements LicenseChecker.QueryListener {
    public final LicenseUpgradePresenter presenter;
    public final LicenseUpgradeView view;

    public SubsQueryCallback(LicenseUpgradePresenter presenter, LicenseUpgradeView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onQueryFailed() {
        LicenseUpgradePresenter.LOG.info("==> Query user purchase failed");
        view.hideHandlingIabSubPurchaseQuery();
    }

    @Override
    public void onQuerySuccess(SubscriptionLicense license) {
        view.hideHandlingIabSubPurchaseQuery();
        if (license.valid) {
            presenter.licenseController.saveLicense(license);
            view.showProLicenseUpgraded();
        } else {
            LicenseUpgradePresenter.LOG.info("Pro subs is invalid now");
            view.showAlreadyPurchasedPlayIabLicense();
        }
    }
}
