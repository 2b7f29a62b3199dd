package lib.framework.license.business.controller;

import app.billing.LicenseChecker;
import license.BillingHelper;
import license.model.License;
import license.model.LicenseSource;
import license.model.SubscriptionLicense;
import license.model.TrialLicense;

/**
 * Checks a stored subscription with the store server again (on the thread it runs on): a
 * subscription the server finds no longer valid becomes the free licence, which records the
 * downgrade and tells the screens; a confirmed one is saved with its new dates; no answer keeps the
 * licence as it is.
 */
public class LicenseCheckTask implements Runnable, LicenseChecker.QueryListener {
    public final LicenseStatusController controller;

    public LicenseCheckTask(LicenseStatusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        License license = controller.licenseManager.loadLicense();
        if (!(license instanceof SubscriptionLicense)) {
            return;
        }
        SubscriptionLicense subscription = (SubscriptionLicense) license;
        BillingHelper.QuerySubscriptionTask query = new BillingHelper.QuerySubscriptionTask(controller.context,
                controller.context.getPackageName(), subscription.productId, subscription.purchaseToken);
        query.listener = this;
        query.onPostExecute(query.doInBackground());
    }

    @Override
    public void onQueryFailed() {
        LicenseStatusController.log.info("Subscription not checked, licence kept");
    }

    @Override
    public void onQuerySuccess(SubscriptionLicense license) {
        if (license.valid) {
            controller.licenseManager.saveLicense(license);
            return;
        }
        TrialLicense free = new TrialLicense();
        free.source = LicenseSource.PLAY_PRO_IAB;
        free.status = 1;
        controller.licenseManager.saveLicense(free);
    }
}
