package app.billing;

import android.content.Context;

import license.LicenseManager2;
import license.model.SubscriptionLicense;

public class LicenseChecker {
    public static volatile LicenseChecker instance;
    public final Context appContext;
    public LicenseChecker(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static LicenseChecker getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LicenseChecker.class) {
                if (instance == null) {
                    instance = new LicenseChecker(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isLicensed() {
        LicenseManager2 licenseManager = LicenseManager2.getInstance(appContext);
        return licenseManager.isLicensed();
    }

    public boolean isPro() {
        return isLicensed();
    }

    /** Result of asking the store server whether a one-time purchase is active. */
    public interface ActiveCheckListener {
        void onActiveChecked(boolean isActive);

        void onCheckError();
    }

    /** Result of asking the store server for the state of a subscription. */
    public interface QueryListener {
        void onQueryFailed();

        void onQuerySuccess(SubscriptionLicense license);
    }

    /** Result of sending an order to the store server. */
    public interface PurchaseTrackListener {
        void onPurchaseTracked();

        void onPurchaseTrackFailed();
    }
}
