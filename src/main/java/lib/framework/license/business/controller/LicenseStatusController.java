package lib.framework.license.business.controller;

import android.content.Context;

import app.common.Logger;
import app.kit.license.core.state.DowngradeState;
import license.BillingManager;
import license.LicenseManager;
import license.LicenseManager2;

/**
 * Keeps the licence status up to date: the store connection (repository) and the stored licence,
 * which LicenseCheckTask checks again with the store server.
 */
public class LicenseStatusController implements DowngradeState {
    public static final Logger log = Logger.forClass(LicenseStatusController.class);

    public final Context context;
    public final LicenseManager2 licenseManager;
    public final BillingManager repository;

    public LicenseStatusController(Context context) {
        this.context = context.getApplicationContext();
        this.licenseManager = LicenseManager2.getInstance(this.context);
        this.repository = new BillingManager(this.context, LicenseManager.getPublicKey());
    }
}
