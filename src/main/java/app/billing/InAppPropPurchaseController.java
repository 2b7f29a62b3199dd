/*
 * Holds a process-wide billing setup for the avatar bundle purchases and maps bundle config
 * entries to their granted counts. The constructor gets the license and billing helpers and builds
 * a BillingManager with the license public key, connecting it at once, so obtaining the instance
 * starts a store connection. parseProductItem is static and works without an instance.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;

import app.model.CountedItem;
import app.common.Logger;
import license.BillingManager;
import license.BillingHelper;
import license.LicenseManager;
import license.LicenseManager2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InAppPropPurchaseController {

    public static volatile InAppPropPurchaseController instance;

    public static final Logger LOG = new Logger("InAppPropPurchaseController");

    public final Context appContext;
    public final LicenseManager2 licenseManager;
    public final BillingHelper billingHelper;
    public final BillingManager billingClient;
    /**
     * new Handler() binds to the looper of the thread that builds the singleton, so the first
     * getInstance call must come from a looper thread.
     */
    public final Handler handler;
    public List<CountedItem> productItems = new ArrayList<>();

    public InAppPropPurchaseController(Context ctx) {
        appContext = ctx.getApplicationContext();
        licenseManager = LicenseManager2.getInstance(ctx);
        billingHelper = BillingHelper.getInstance(ctx);
        billingClient = new BillingManager(ctx, LicenseManager.getPublicKey());
        billingClient.connect();
        handler = new Handler();
    }

    public static InAppPropPurchaseController getInstance(Context ctx) {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null test stops two threads that raced past the first from building two
        // controllers.
        if (instance == null) {
            synchronized (InAppPropPurchaseController.class) {
                if (instance == null) {
                    instance = new InAppPropPurchaseController(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static CountedItem parseProductItem(JSONObject item) {
        String name = item.optString("product_item_id");

        String app_property_id = item.optString("app_property_id");

        int storyCount;
        int avatarCount;
        int extraCount;

        // optString yields "" rather than null for a missing key, so the switch never throws. ""
        // or any unknown id gets the default 60/10/10, "avatar_bundle_01" gives 30/5/6 and
        // "avatar_bundle_03" gives 90/20/10.
        switch (app_property_id) {
            case "avatar_bundle_01":
                storyCount = 30;
                avatarCount = 5;
                extraCount = 6;
                break;
            case "avatar_bundle_03":
                storyCount = 90;
                avatarCount = 20;
                extraCount = 10;
                break;
            default:
                storyCount = 60;
                avatarCount = 10;
                extraCount = 10;
        }

        return new CountedItem(
                name,
                app_property_id,
                storyCount,
                avatarCount,
                extraCount);
    }


    public interface ProPurchaseCallback {
    }

    public interface PaymentCallback {
        void onError(Exception e);
    }

    public interface LoadCallback {
    }

}
