/*
 * Process-wide license controller built once through getInstance. The constructor fetches the
 * shared license store and billing helper, creates a BillingManager with the public key, connects
 * it at once and binds a Handler. isLicensed defers to LicenseChecker and sendFeedbackEmail to the
 * license store, while LicenseCallback lists the events a license UI receives.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.common.Logger;

import license.BillingHelper;
import license.BillingManager;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.ProductInfo;

import java.util.List;

public class LicenseController {
    /**
     * volatile so the double-checked lookup in getInstance never sees a half-built instance.
     */
    public volatile static LicenseController instance;
    public static final Logger LOG;
    public final BillingHelper inventory;
    public final BillingManager billingClient;
    public final Context appContext;
    public final LicenseManager2 licenseStore;
    public final Handler handler;

    static {
        LOG = new Logger("PCLicenseController");
    }
    
    public LicenseController(final Context context) {
        super();
        appContext = context.getApplicationContext();
        licenseStore = LicenseManager2.getInstance(context);
        inventory = BillingHelper.getInstance(context);
        billingClient = new BillingManager(context, LicenseManager.getPublicKey());
        billingClient.connect();
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must come from a thread that has one.
        handler = new Handler();
    }

    public static LicenseController getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseController.class) {
                if (instance == null) {
                    // Only the application context is kept, so an Activity passed in is not held
                    // alive by the singleton.
                    instance = new LicenseController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isLicensed() {
        return LicenseChecker.getInstance(appContext).isLicensed();
    }

    public void sendFeedbackEmail(Activity activity) {
        licenseStore.sendFeedbackEmail(activity);
    }

    public interface LicenseCallback {
        void onLoadFinish();
        void onLoadStart();
        void onPurchaseFailure();
        void onPurchaseSuccess();
        void onRestoreFinish();
        void onRestoreStart();
        void showItems(List<ProductInfo> list, int n);
        void onServiceUnavailable();
        void onUpgradeStart();
    }

    public interface LicenseEvent { }
}
