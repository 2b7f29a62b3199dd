package app.billing;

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
    public volatile static LicenseController instance;
    public static final Logger logger;
    public final BillingHelper inventory;
    public final BillingManager billingClient;
    public final Context appContext;
    public final LicenseManager2 licenseStore;
    public final Handler handler;

    static {
        logger = new Logger("PCLicenseController");
    }
    
    public LicenseController(final Context context) {
        super();
        appContext = context.getApplicationContext();
        licenseStore = LicenseManager2.getInstance(context);
        inventory = BillingHelper.getInstance(context);
        billingClient = new BillingManager(context, LicenseManager.getPublicKey());
        billingClient.connect();
        handler = new Handler();
    }

    public interface LicenseCallback {
        void onLoadFinish();
        void onLoadStart();
        void onPurchaseFailure();
        void onPurchaseSuccess();
        void onRestoreFinish();
        void onRestoreStart();
        void onSkuListLoaded(List<ProductInfo> list, int n);
        void onUpgradeStart();
    }

    public interface LicenseEvent { }
}
