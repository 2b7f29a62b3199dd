/*
 * Drives the license upgrade screen: it loads product definitions from remote config or a built-in
 * JSON fallback, queries their store details, starts subscription or one-time purchases, and
 * restores earlier purchases. attachView must run first, because it creates the license
 * controller, billing helper, billing connection and main-thread handler that the other methods
 * use. Results go back to the view through callback objects built with this presenter. Loading,
 * purchase and restore return early when no view is attached. Restored purchases go through
 * handleInAppPurchase or handleSubsPurchase, which store order details, report the order and then
 * start verification.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import lib.common.AsyncTaskRunner;
import app.common.Logger;
import app.config.ConfigObject;
import app.config.RemoteConfig;
import app.analytics.EasyTracker;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import app.foregroundservice.ActivityNavigator;
import license.BillingHelper;
import license.BillingManager;
import license.LicenseManager;
import license.LicenseManager2;
import license.inventory.Inventory;
import license.model.ProductEntry;
import license.model.License;
import license.model.LicenseInfo;
import license.model.LicenseSource;
import license.model.LicenseType;
import license.model.ProductInfo;
import license.model.TrialConfig;
import libs.core.license.ui.callback.ErrorCallback;
import libs.core.license.ui.callback.FailedInventoryRunnable;
import libs.core.license.ui.callback.InAppPurchaseCallback;
import libs.core.license.ui.callback.InventoryCallback;
import libs.core.license.ui.callback.InventoryRunnable;
import libs.core.license.ui.callback.OrderCallback;
import libs.core.license.ui.callback.PurchaseCallback;
import libs.core.license.ui.callback.SubsPurchaseCallback;
import libs.core.license.ui.callback.SubsQueryCallback;
import libs.core.license.ui.contract.LicenseUpgradePresenterApi;
import libs.core.license.ui.contract.LicenseUpgradeView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseUpgradePresenter extends BasePresenter<LicenseUpgradeView> implements LicenseUpgradePresenterApi {

    public static final Logger LOG = new Logger("LicenseUpgradePresenter");

    public LicenseManager2 licenseController;
    public BillingHelper billingHelper;

    public BillingManager iabHelper;
    public Handler handler;

    @Override
    public void attachView(LicenseUpgradeView view) {
        // A new BillingManager is built and connected on each attach, and the handler is bound to
        // the main looper so that delayed restore results run on the UI thread.
        this.licenseController = LicenseManager2.getInstance(view.getContext());
        this.billingHelper = BillingHelper.getInstance(view.getContext());
        this.iabHelper = new BillingManager(view.getContext(), LicenseManager.getPublicKey());
        iabHelper.connect();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void loadIabProducts(PromotionType promotionType, boolean licensePro) {
        LicenseUpgradeView view = this.view;
        if (view == null) {
            return;
        }

        // Pro users skip the product query and go straight to the upgraded view; everyone else
        // sees the loading view until a callback ends it.
        if (licensePro) {
            view.showUpgradedView();
        } else {
            view.showLoading("waiting_for_purchase_iab");
            //查询google服务的Product信息
            String iabItemInfoListSummary = null;
            if (LicenseManager.isInitialized()) {
                // Only the ALL entry is filled, so any other promotion type finds nothing and
                // leaves the summary null. The summary also stays null when the license manager is
                // not initialized.
                HashMap<PromotionType, String> iabItemInfoListMap = new HashMap<>();
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                ConfigObject configValue = remoteConfig.getJson(remoteConfig.resolveKey("app_PlayIabProductItems"), null);
                // The remote value wins when present; the embedded JSON is the fallback product
                // list, and it also names the recommended item.
                iabItemInfoListMap.put(PromotionType.ALL,
                        configValue == null
                        ? "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"photoai.subscription_1w_03\",\n      \"subscription_period\": \"1w\",\n      \"support_free_trial\": false\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"photoai.subscription_1y_01\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.6\n    }\n  ],\n  \"recommended_iab_item_id\": \"photoai.subscription_1y_01\"\n}"
                        : configValue.toString());
                iabItemInfoListSummary = iabItemInfoListMap.get(promotionType);
            }
            TrialConfig trialConfig = BillingHelper.parseIabItemInfos(iabItemInfoListSummary);
            ErrorCallback errorCallback = new ErrorCallback(this);
            // A missing configuration and an empty item list both go to the error callback, so no
            // store query is made for them.
            if (trialConfig == null) {
                errorCallback.onError(new IllegalStateException("iabItemInfoListSummary should not be null"));
            } else {
                List<ProductEntry> iabItemInfoList = trialConfig.items;
                if (iabItemInfoList == null || iabItemInfoList.isEmpty()) {
                    errorCallback.onError(new IllegalStateException("iab product info list should not be empty"));
                } else {
                    // A LinkedHashMap keeps the configured order for the lookup by id; if two
                    // items share an id, the later one replaces the earlier, though the full list
                    // is still queried.
                    Map<String, ProductEntry> iabItemInfoMap = new LinkedHashMap<>();
                    for (ProductEntry iabItemInfo : iabItemInfoList) {
                        iabItemInfoMap.put(iabItemInfo.id, iabItemInfo);
                    }

                    iabHelper.queryProductDetails(iabItemInfoList,
                            new InventoryCallback(this, errorCallback, iabItemInfoMap, trialConfig));
                }
            }
        }

    }


    /**
     * Errors while releasing the billing connection are logged and swallowed, so teardown
     * continues.
     */
    @Override
    public void disposeIabHelper() {
        try {
            iabHelper.dispose();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports every result as handled, so the activity never forwards results to its
        // superclass.
        return true;
    }

    @Override
    public void startPurchase(ProductInfo productInfo, @NonNull String payload) {

        LicenseUpgradeView view = this.view;
        if (view == null) {
            return;
        }

        // The network check runs before tracking, so an offline tap shows the error and records no
        // click event.
        if (!ActivityNavigator.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        EasyTracker.getInstance().trackEvent("click_upgrade_button", EasyTracker.CommonParams.wrap("start_purchase_iab_pro"));

        // A null product stops here after the click has been tracked. The view is re-read and cast
        // to Activity, because the billing flow needs an activity to launch from.
        if (productInfo != null) {
            LicenseUpgradeView currentView = this.view;
            if (currentView == null) {
                return;
            }

            if (productInfo.type == ProductInfo.ProductType.ProSubs) { //subscription

                License licenseInfo = licenseController.loadLicense();

                // If a stored license is already Pro, no billing flow starts and the view simply
                // shows the upgraded state. The in-app branch below makes the same check.
                if (licenseInfo != null && LicenseType.isPro(licenseInfo.getType())) {
                    LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                    currentView.showProLicenseUpgraded();
                } else {
                    String subsItemId = productInfo.productId;
                    LOG.debug("Play pay for the iabSubProduct: " + subsItemId);
                    EasyTracker tracker = EasyTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("where", "from_upgrade_sub");
                    tracker.trackEvent("iab_sub_pay_start", params);
                    HashMap<String, Object> checkoutParams = new HashMap<>();
                    checkoutParams.put("where", "from_upgrade_sub");
                    EasyTracker.getInstance().trackEvent("begin_checkout", checkoutParams);
                    // The payload and product travel with the callback, so the result handler can
                    // match the completed purchase to this request.
                    iabHelper.launchSubsPurchase((Activity) currentView, productInfo.skuDetail, payload, new SubsPurchaseCallback(this, payload, productInfo));
                }
            } else { // in-app purchase
                License licenseInfo = licenseController.loadLicense();
                if (licenseInfo != null && LicenseType.isPro(licenseInfo.getType())) {
                    LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                    currentView.showProLicenseUpgraded();
                } else {
                    String productItemId = productInfo.productId;
                    LOG.debug("Play pay for the iabProduct: " + productItemId);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("where", "from_upgrade_pro");
                    EasyTracker.getInstance().trackEvent("iab_inapp_pay_start", params);
                    iabHelper.launchInAppPurchase((Activity) currentView, productInfo.skuDetail, payload, new InAppPurchaseCallback(this, payload, productInfo));
                }
            }
        }
    }


    @Override
    public void restorePurchase(final boolean showLoading) {
        LicenseUpgradeView view = this.view;
        if (view == null) {
            return;
        }

        if (!ActivityNavigator.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // Only a user-started restore records the click and shows the restore dialog; a silent
        // restore runs with no UI until a purchase is found.
        if (showLoading) {
            EasyTracker.getInstance().trackEvent("click_restore_pro_button", null);
            view.showRestoreLoading("waiting_for_restore_pro");
        }
        // While loading is shown, results are delivered no earlier than 2 seconds after the query starts
        final long startTime = SystemClock.elapsedRealtime();

        iabHelper.queryInventory(new BillingManager.InventoryListener() {

            // Time left before the 2-second minimum is reached: a query that ends after 500 ms
            // waits another 1500 ms, and one that ends after 2500 ms is posted with no delay.
            private long getRemainingDelay(){
                final long delayWhenInventoryIsFast = 2000;
                long remaining;
                long finished = SystemClock.elapsedRealtime() - startTime;
                if (finished < delayWhenInventoryIsFast) {
                    remaining = delayWhenInventoryIsFast - finished;
                }else{
                    remaining = 0;
                }
                return remaining;
            }

            @Override
            public void onInventoryError(BillingManager.BillingError result) {
                LOG.debug("failed to get user inventory");

                // Without the loading dialog a failed query is only logged; with it, the failure
                // runnable is posted after the remaining delay.
                if (showLoading) {
                    long remainingDelay = getRemainingDelay();
                    handler.postDelayed(new FailedInventoryRunnable(LicenseUpgradePresenter.this, result), remainingDelay);
                }
            }

            @Override
            public void onInventoryLoaded(Inventory inventory) {
                // A missing view drops the result, because there would be nothing left to update.
                if (LicenseUpgradePresenter.this.view == null) {
                    return;
                }
                if (showLoading) {
                    long remainingDelay = getRemainingDelay();
                    handler.postDelayed(new InventoryRunnable(LicenseUpgradePresenter.this, inventory, showLoading),remainingDelay);
                }else{
                    if (inventory == null) {
                        LOG.debug("failed to get user inventory");
                    } else {
                        // A one-time purchase takes precedence over subscriptions. Only the first
                        // entry of the chosen list is handled, and an inventory with neither does
                        // nothing.
                        List<Purchase> inAppPurchaseList = inventory.purchases;
                        if (inAppPurchaseList != null && inAppPurchaseList.size() > 0) {
                            LOG.debug("==> go to handleIabProInAppPurchaseInfo");
                            handleInAppPurchase(LicenseUpgradePresenter.this, inAppPurchaseList.get(0));
                        } else {
                            List<Purchase> subsPurchaseList = inventory.subscriptions;
                            if (subsPurchaseList != null && subsPurchaseList.size() > 0) {
                                LOG.debug("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                                handleSubsPurchase(LicenseUpgradePresenter.this, subsPurchaseList.get(0));
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Restores a one-time Pro purchase. It stores a backup string of the form productId|paymentId
     * and a JSON order record, clears the purchasing flag, refreshes license status, reports the
     * order, and saves a local Pro license before the asynchronous verification finishes.
     */
    public static void handleInAppPurchase(final LicenseUpgradePresenter presenter, Purchase purchase) {

        String orderId = purchase.a();
        final String iabProductItemId = LicenseManager.productIdOf(purchase);
        String paymentId = purchase.c();

        // All three identifiers must be non-empty; otherwise the purchase is ignored and nothing
        // is stored.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductItemId)
                || TextUtils.isEmpty(paymentId)) {
            return;
        }

        BillingHelper backupHelper = presenter.billingHelper;
        backupHelper.config.putString(backupHelper.context, "backup_pro_inapp_iab_order_info",
                iabProductItemId + "|" + paymentId);
        BillingHelper orderInfoHelper = presenter.billingHelper;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", iabProductItemId);
            orderInfo.put("payment_id", paymentId);
            orderInfoHelper.config.putString(orderInfoHelper.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            BillingHelper.LOG.error(null, e);
        }

        presenter.billingHelper.setPurchasing(false);
        BillingHelper orderHelper = presenter.billingHelper;
        LicenseManager.refreshLicenseStatus();
        orderHelper.sendOrder(3, orderId, paymentId, null, null);
        LicenseInfo licenseInfo = LicenseManager2.newLicense(LicenseSource.PLAY_PRO_IAB, 1);
        presenter.licenseController.saveLicense(licenseInfo);

        // Verification starts only after the local license is saved, and its outcome arrives
        // through PurchaseCallback.
        presenter.billingHelper.verifyPurchase(purchase.b(), iabProductItemId, purchase.c(), new PurchaseCallback(presenter));
    }

    /**
     * Restores a subscription purchase. It shows the handling dialog, stores the same kinds of
     * backup and order records as the in-app path, reports the order with OrderCallback, and then
     * queries the subscription on a background task.
     */
    public static void handleSubsPurchase(final LicenseUpgradePresenter presenter, Purchase info) {
        LOG.debug("==> handleIabProSubPurchaseInfo " + info.a);

        String orderId = info.a();
        final String iabProductItemId = LicenseManager.productIdOf(info);
        String paymentId = info.c();

        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductItemId)
                || TextUtils.isEmpty(paymentId)) {
            return;
        }
        // The view is checked before anything is written, so without a view no order data is
        // stored and no dialog opens.
        final LicenseUpgradeView view = presenter.view;
        if (view == null) {
            return;
        }

        view.showHandlingIabSubPurchaseQuery("querying_iab_sub_item");

        BillingHelper backupHelper = presenter.billingHelper;
        backupHelper.config.putString(backupHelper.context, "backup_pro_subs_order_info",
                iabProductItemId + "|" + paymentId);
        BillingHelper orderInfoHelper = presenter.billingHelper;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", iabProductItemId);
            orderInfo.put("payment_id", paymentId);
            // This writes the same key as the in-app path, so whichever purchase is handled last
            // decides the stored order record.
            orderInfoHelper.config.putString(orderInfoHelper.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            BillingHelper.LOG.error(null, e);
        }

        presenter.billingHelper.setPurchasing(false);
        BillingHelper orderHelper = presenter.billingHelper;
        LicenseManager.refreshLicenseStatus();
        orderHelper.sendOrder(2, orderId, paymentId, null, new OrderCallback(presenter));

        BillingHelper queryHelper = presenter.billingHelper;
        String purchaseData = info.b();
        String purchaseToken = info.c();
        SubsQueryCallback queryCallback = new SubsQueryCallback(presenter, view);
        // The query uses the purchase data, product id and token taken from the purchase. Its
        // result goes to SubsQueryCallback, which gets both this presenter and the view.
        BillingHelper.QuerySubscriptionTask task = new BillingHelper.QuerySubscriptionTask(queryHelper.context,
                purchaseData, iabProductItemId, purchaseToken);
        task.listener = queryCallback;
        AsyncTaskRunner.execute(task);
    }

    public interface Callback {}

    public enum PromotionType {
        ALL,
        PROMOTION,
        CHRISTMAS,
        SPRING_FESTIVAL,
        ONE_OFF_SALE
    }

}
