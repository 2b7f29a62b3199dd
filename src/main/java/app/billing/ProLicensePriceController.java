/*
 * Drives the pro upgrade against the store: loading priced items from remote config, launching a
 * subscription or one-time purchase, and recording a finished purchase before checking it with the
 * server. Callers go through purchase, which checks the network and optionally queries inventory
 * before startPurchaseFlow picks SubsPurchaseListener or InAppPurchaseListener by product type.
 * Those listeners call back into handleProSubPurchase or handleInAppProPurchase. Each stores order
 * details through BillingHelper, reports the order, and starts a server check whose listener gets
 * the same PurchaseFlowCallback. The single instance shares one connected BillingManager and one
 * Handler.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import app.storage.prefs.RemoteConfigs;
import lib.common.AsyncTaskRunner;
import app.common.Logger;
import app.analytics.EasyTracker;
import app.foregroundservice.ActivityNavigator;
import license.BillingManager;
import license.BillingHelper;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.ProductEntry;
import license.model.License;
import license.model.LicenseInfo;
import license.model.LicenseSource;
import license.model.LicenseType;
import license.model.ProductInfo;
import license.model.TrialConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProLicensePriceController {

    public static volatile ProLicensePriceController instance;

    public static final Logger LOG = new Logger("ProLicensePriceController");

    public final Context appContext;
    public final LicenseManager2 licenseManager;
    public final BillingHelper billingHelper;
    /**
     * Connected once in the constructor and shared by item loading, inventory queries and both
     * purchase launches.
     */
    public final BillingManager billingClient;
    /**
     * Created on the thread that first calls getInstance and uses its looper. Load failures are
     * posted here, so those callbacks arrive on that thread.
     */
    public final Handler handler;

    public ProLicensePriceController(Context ctx) {
        appContext = ctx.getApplicationContext();
        licenseManager = LicenseManager2.getInstance(ctx);
        billingHelper = BillingHelper.getInstance(ctx);
        billingClient = new BillingManager(ctx, LicenseManager.getPublicKey());
        billingClient.connect();
        handler = new Handler();
    }

    /**
     * Double-checked locking on a volatile field. The controller is always built from the
     * application context, so the singleton does not hold an Activity.
     */
    public static ProLicensePriceController getInstance(Context ctx) {
        if (instance == null) {
            synchronized (ProLicensePriceController.class) {
                if (instance == null) {
                    instance = new ProLicensePriceController(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void loadIabItems(final PurchaseFlowCallback callback) {
        // An active license ends the load at once with onLicenseActive. Otherwise the caller first
        // hears onWaitingForPurchase and loading continues.
        boolean isLicensed = LicenseManager2.getInstance(appContext).isLicensed();
        if (isLicensed) {
            if (callback != null) {
                callback.onLicenseActive();
            }
            return;
        } else {
            if (callback != null) {
                callback.onWaitingForPurchase("waiting_for_purchase_iab");
            }
        }
        TrialConfig iabItemInfoListSummary = BillingHelper.parseIabItemInfos(RemoteConfigs.getProPromotionPlayIabProductItems());

        // Failures from both the config checks below and the product query land here. They are
        // logged, tracked with the exception message as reason, and relayed by posting a
        // CallbackRunner to handler.
        ItemLoadCallback loadCallback = new ItemLoadCallback() {
            @Override
            public void onLoadFailed(Exception e) {
                LOG.error("load pab iab items sku failed, error ", e);

                HashMap<String, Object> params = new HashMap<>();
                params.put("result", "failure");
                params.put("reason", e.getMessage());
                EasyTracker.getInstance().trackEvent("iab_items_load_result", params);
                handler.post(new CallbackRunner(callback));
            }
        };
        if (iabItemInfoListSummary == null) {
            loadCallback.onLoadFailed(new IllegalStateException("iabItemInfoListSummary should not be null"));
            return;
        }
        List<ProductEntry> iabItemInfoList = iabItemInfoListSummary.items;
        // The summary's recommendedIndex is forwarded under the name minPriceMicros to
        // ProSkuDetailsListener.
        final int minPriceMicros = iabItemInfoListSummary.recommendedIndex;
        // A null or empty list fails the load before any store call is made.
        if (iabItemInfoList == null || iabItemInfoList.isEmpty()) {
            loadCallback.onLoadFailed(new IllegalStateException("iab product info list should not be empty"));
            return;
        }
        // LinkedHashMap keeps config order. A repeated id replaces the earlier entry's value but
        // keeps its first position, so ids [a, b, a] give map order a, b with the second a's
        // entry.
        final Map<String, ProductEntry> map = new LinkedHashMap<>();
        for (ProductEntry item : iabItemInfoList) {
            map.put(item.id, item);
        }
        billingClient.queryProductDetails(iabItemInfoList, new ProSkuDetailsListener(this,
                loadCallback,
                map,
                minPriceMicros,
                callback)
        );
    }

    public final void startPurchaseFlow(Activity activity,
                                        ProductInfo sku,
                                        @NonNull String purchaseScene,
                                        final PurchaseFlowCallback callback) {
        // A null sku only logs and returns, so the callback hears nothing; items must be loaded
        // first.
        if (sku == null) {
            LOG.error("Sku is not loaded, load sku before start purchase!", null);
            return;
        }
        // Both branches re-read the stored license so an already-pro user gets onAlreadyPro
        // instead of a new purchase. They differ only in the tracked where value, the launch
        // method and the listener.
        if (sku.type == ProductInfo.ProductType.ProSubs) {
            License license = licenseManager.loadLicense();
            if (license != null && LicenseType.isPro(license.getType())) {
                LOG.info("License has already been Pro, skip the purchase action and refresh ui");
                if (callback != null) {
                    callback.onAlreadyPro();
                }
                return;
            }
            LOG.info("Play pay for the iabSubProduct: " + sku.productId);

            ProductInfo.PriceInfo purchaseParams = sku.skuDetail;
            HashMap<String, Object> startParams = new HashMap<>();
            startParams.put("where", "from_upgrade_sub");
            EasyTracker.getInstance().trackEvent("iab_sub_pay_start", startParams);
            HashMap<String, Object> checkoutParams = new HashMap<>();
            checkoutParams.put("where", "from_upgrade_sub");
            EasyTracker.getInstance().trackEvent("begin_checkout", checkoutParams);
            billingClient.launchSubsPurchase(activity,
                    purchaseParams,
                    purchaseScene,
                    new SubsPurchaseListener(this, callback, purchaseScene, sku)
            );
        } else {
            License license = licenseManager.loadLicense();
            if (license != null && LicenseType.isPro(license.getType())) {
                LOG.info("License has already been Pro, skip the purchase action and refresh ui");
                if (callback != null) {
                    callback.onAlreadyPro();
                }
                return;
            }
            LOG.info("Play pay for the iabProduct: " + sku.productId);

            ProductInfo.PriceInfo purchaseParams = sku.skuDetail;
            HashMap<String, Object> startParams = new HashMap<>();
            startParams.put("where", "from_upgrade_pro");
            EasyTracker.getInstance().trackEvent("iab_inapp_pay_start", startParams);
            HashMap<String, Object> checkoutParams = new HashMap<>();
            checkoutParams.put("where", "from_upgrade_pro");
            EasyTracker.getInstance().trackEvent("begin_checkout", checkoutParams);
            billingClient.launchInAppPurchase(activity,
                    purchaseParams,
                    purchaseScene,
                    new InAppPurchaseListener(this, callback, purchaseScene, sku)
            );
        }

    }

    public void purchase(final Activity activity,
                         final ProductInfo product,
                         @NonNull final String purchaseScene,
                         final PurchaseFlowCallback callback) {
        // No network ends the flow with onNetworkUnavailable before anything is tracked.
        if (!ActivityNavigator.isNetworkAvailable(appContext)) {
            if (callback != null) {
                callback.onNetworkUnavailable();
            }
            return;
        }

        EasyTracker.getInstance()
                .trackEvent("click_upgrade_button", EasyTracker.CommonParams.wrap("start_purchase_iab_pro"));
        // A null product returns after the click was tracked, with no callback.
        if (product == null) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The "is_skip_restore_in_purchase" flag in the "main" preferences is false when absent.
        // When set, it launches the purchase directly without the inventory query below.
        boolean shouldSkipRestoreInPurchase = preferences != null && preferences.getBoolean("is_skip_restore_in_purchase", false);
        if (shouldSkipRestoreInPurchase) {
            startPurchaseFlow(activity, product, purchaseScene, callback);
            return;
        }

        if (callback != null) {
            callback.onProgress("waiting_for_purchase_iab");
        }
        // elapsedRealtime is monotonic, so the start time handed to ProPurchaseInventoryListener
        // is unaffected by wall-clock changes.
        final long startMillis = SystemClock.elapsedRealtime();
        billingClient
                .queryInventory(new ProPurchaseInventoryListener(this,
                        startMillis,
                        callback,
                        product,
                        activity,
                        purchaseScene)
                        );
    }




    /**
     * Only failures travel through this interface. loadIabItems uses it for its own config errors
     * and hands it to ProSkuDetailsListener.
     */
    public interface ItemLoadCallback {
        void onLoadFailed(Exception e);
    }

    public static void handleInAppProPurchase(ProLicensePriceController controller, Purchase purchase, final PurchaseFlowCallback callback) {

        String orderId = purchase.a();
        String productId = LicenseManager.productIdOf(purchase);
        String paymentId = purchase.c();

        // Repeats the listener's guard. Here an empty id returns silently, with no callback, store
        // write or license change.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(paymentId)) {
            return;
        }

        BillingHelper backupHelper = controller.billingHelper;
        // The backup value joins product and payment id with a bar; for example, productId "pro_a"
        // and paymentId "tok1" store "pro_a|tok1".
        backupHelper.config.putString(backupHelper.context, "backup_pro_inapp_iab_order_info", productId + "|" + paymentId);
        BillingHelper orderHelper = controller.billingHelper;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", productId);
            orderInfo.put("payment_id", paymentId);
            // If building the JSON fails, the error is only logged. The backup above is already
            // written and the flow continues.
            orderHelper.config.putString(orderHelper.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            BillingHelper.LOG.error(null, e);
        }
        // Cleared before reporting and licensing, so the flag is already false whatever the later
        // server steps return.
        controller.billingHelper.setPurchasing(false);

        LicenseManager.refreshLicenseStatus();
        controller.billingHelper.sendOrder(3, orderId, paymentId, null, null);

        // A local license is saved before verification runs. ProActiveCheckListener then receives
        // the check result together with the caller's callback.
        LicenseInfo license = LicenseManager2.newLicense(LicenseSource.PLAY_PRO_IAB, 1);
        controller.licenseManager.saveLicense(license);

        controller.billingHelper.verifyPurchase(purchase.b(),
                productId, purchase.c(),
                new ProActiveCheckListener(controller, callback));
    }

    /**
     * Subscription counterpart of handleInAppProPurchase, with the same id guard and order
     * storage. It reports onStep first, saves no local license, and instead queries the
     * subscription state asynchronously.
     */
    public static void handleProSubPurchase(ProLicensePriceController controller, Purchase purchase, final PurchaseFlowCallback callback) {
        LOG.info("====> handleIabProSubPurchaseInfo " + purchase.a);
        String orderId = purchase.a();
        String productId = LicenseManager.productIdOf(purchase);
        String paymentId = purchase.c();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(paymentId)) {
            return;
        }
        if (callback != null) {
            callback.onStep("querying_iab_sub_item");
        }
        BillingHelper backupHelper = controller.billingHelper;
        // Subscriptions use their own backup key. The JSON order info below goes to the same
        // "pro_inapp_order_info" key as one-time purchases, so the latest order of either kind
        // occupies it.
        backupHelper.config.putString(backupHelper.context, "backup_pro_subs_order_info", productId + "|" + paymentId);
        BillingHelper orderHelper = controller.billingHelper;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", productId);
            orderInfo.put("payment_id", paymentId);
            orderHelper.config.putString(orderHelper.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            BillingHelper.LOG.error(null, e);
        }

        controller.billingHelper.setPurchasing(false);
        LicenseManager.refreshLicenseStatus();
        // ProPurchaseTrackListener receives the result of reporting the order.
        controller.billingHelper.sendOrder(2,
                orderId,
                paymentId,
                null,
                new ProPurchaseTrackListener(controller));
        BillingHelper queryHelper = controller.billingHelper;
        String packageName = purchase.b();
        String token = purchase.c();
        ProQueryListener queryListener = new ProQueryListener(controller, callback);
        BillingHelper.QuerySubscriptionTask queryTask = new BillingHelper.QuerySubscriptionTask(queryHelper.context,
                packageName,
                productId,
                token);
        // The listener is set before execution so the asynchronous task has a receiver for its
        // result.
        queryTask.listener = queryListener;
        AsyncTaskRunner.execute(queryTask, new Void[0]);
    }




    /**
     * Every step of the flow reports through this one interface. Each call in this controller and
     * the purchase listeners checks for null first, so implementations see only the events their
     * path reaches.
     */
    public interface PurchaseFlowCallback {

        void onStep(String step);

        void onUpgradeSuccess();

        void onProgress(String step);

        void onPurchaseStarted();

        void onPurchaseCancelled();

        void onDismiss();

        void onLicenseActive();

        void onItemsLoaded(List<ProductInfo> ipabProducts,
                           int priceMicros);

        void onError(String errMsg);

        void onWaitingForPurchase(String s);

        void onNetworkUnavailable();

        void onAlreadyPro();

        void onAlreadyPurchased();

        void onRestoreFailed();

        void onPurchaseFinished();

        void onNoNetwork();

        void onRefreshUi();
    }


}
