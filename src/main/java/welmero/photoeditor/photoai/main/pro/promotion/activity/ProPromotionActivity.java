/*
 * Shows the Pro purchase screen, with an auto-scrolling banner, price text and a subscribe button,
 * and reports its lifecycle to analytics and ad tracking. onCreate sets up the ad scene tracker
 * and closes at once for licensed users. Otherwise it builds the layout and asks
 * ProLicensePriceController to load products, with iabListener as the callback. The callbacks show
 * or hide the loading overlay, fill the price text, enable the button, open dialogs and log
 * purchase events. Back press may show an interstitial before finishWithResult closes the screen,
 * and the banner scroll is started in onResume and stopped in onPause and onDestroy.
 */
package welmero.photoeditor.photoai.main.pro.promotion.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.common.Logger;
import app.config.RemoteConfig;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import app.analytics.EasyTracker;
import app.foregroundservice.ActivityNavigator;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.IntroPrice;
import license.model.ProductInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ads.dialog.AdTracker;
import app.ads.dialog.InterstitialAdHelper;
import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;
import app.promotion.listeners.FreeTrialSwitchListener;
import app.promotion.listeners.PromotionCloseClickListener;
import app.promotion.listeners.PromotionPrivacyClickListener;
import app.promotion.listeners.PromotionPurchaseClickListener;
import app.promotion.listeners.PromotionScrollListener;
import app.promotion.listeners.PromotionTouchListener;
import app.util.init.InstallDaysUtil;
import app.ui.adapter.ProBannerAdapter;
import app.editor.dialogs.SubscribeSuccessFragment;
import app.model.IndexHolder;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProPromotionActivity extends PCBaseActivity<BasePresenter> {

    public static final Logger logger = Logger.forClass(ProPromotionActivity.class);
    /**
     * Overlay shown while billing work runs; setLoadingVisible and showUpgradeSuccess both check
     * for null before touching it.
     */
    @Nullable
    public View loadingContainer;
    /**
     * Disabled in onCreate and by onWaitingForPurchase, and enabled again only when onItemsLoaded
     * picks a product.
     */
    @Nullable
    public TextView subscribeButton;
    /**
     * Holds the loading string until onItemsLoaded or updatePriceText replaces it with HTML or
     * formatted price text.
     */
    @Nullable
    public TextView priceText;
    /**
     * Read from the "key_from_media" extra; null reports the purchase scene as "Common", and a
     * non-null value makes back press skip the interstitial as SceneShowTimesLimit.
     */
    public String fromMedia;
    /**
     * Set true in onPause and cleared in onResume.
     */
    public boolean paused;
    public ObjectAnimator pulseAnimator;
    /**
     * Every callback and message on this handler is dropped in onDestroy, so nothing posted here
     * runs after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Remote config value with default true; when false the ll_selected row is hidden and the
     * free-trial switch gets no listener.
     */
    public boolean freeTrialOptional = true;
    /**
     * Looked up only when freeTrialOptional is true, so it stays null otherwise, as does dayText.
     */
    @Nullable
    public TextView freeTrialText;
    @Nullable
    public TextView dayText;
    /**
     * Null until onItemsLoaded succeeds; the failure and success events then report "UNKNOWN" as
     * purchase_type.
     */
    @Nullable
    public ProductInfo selectedSku;
    /**
     * True only when the stored launch count is above 1.
     */
    public boolean hasMultipleLaunches;
    /**
     * From the "request_code" extra, -1 when absent; finishWithResult sets RESULT_OK only for
     * values above 0, and back press finishes right after requesting the ad only when it is 0.
     */
    public int requestCode;
    /**
     * Both are replaced by onItemsLoaded before its checks, so even a null or empty result
     * overwrites them.
     */
    public int selectedSkuIndex = 0;
    public List<ProductInfo> skuList = new ArrayList<>();
    public RecyclerView bannerView;
    /**
     * Set once back press has requested the interstitial, so a later back press takes the skip
     * path and finishes at once.
     */
    public boolean adShown = false;
    /**
     * Read by scrollRunnable: true moves the banner +10 px per step, false moves it -10 px.
     */
    public boolean scrollForward = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     */
    public final Handler scrollHandler = new Handler();
    /**
     * Moves the banner 10 px every 20 ms, about 500 px per second, in the direction given by
     * scrollForward. It reposts itself until onPause or onDestroy removes it.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            bannerView.smoothScrollBy(scrollForward ? 10 : -10, 0);
            scrollHandler.postDelayed(this, 20L);
        }
    };
    /**
     * Created in onCreate before the license check; onBackPressed and the ad callback read its
     * scene, session id and time for every event.
     */
    public AdTracker sceneTracker;
    @NonNull
    public final ProLicensePriceController.PurchaseFlowCallback iabListener = new ProLicensePriceController.PurchaseFlowCallback() {
        @Override
        public void onPurchaseStarted() {
            logger.info("showPlayServiceUnavailable");
            // Opens the billing-unavailable dialog without changing the loading overlay.
            new ProLicenseUpgradeActivity.BillingUnavailableDialog().showSafely(ProPromotionActivity.this, "GPBillingUnavailableDialogFragment");
        }

        @Override
        public void onPurchaseFinished() {
            logger.info("showLoadIabProSkuFailedMessage");
            // Hides the overlay first so the price-load-failed dialog is not shown over a spinner.
            ProPromotionActivity.setLoadingVisible(ProPromotionActivity.this, false);
            ProLicenseUpgradeActivity.PriceLoadFailedDialog dialog = new ProLicenseUpgradeActivity.PriceLoadFailedDialog();
            if (!dialog.isAdded()) {
                dialog.showSafely(ProPromotionActivity.this, "GPPriceLaidFailedDialogFragment");
            }
        }

        @Override
        public void onRefreshUi() {
            logger.info("endHandlingIabSubPurchaseQuery");
            setLoadingVisible(ProPromotionActivity.this, false);
        }

        @Override
        public void onStep(String reason) {
            logger.info("showHandlingIabSubPurchaseQuery: " + reason);
            setLoadingVisible(ProPromotionActivity.this, true);
        }

        @Override
        public void onError(String message) {
            logger.info("showPaymentFailed: " + message);
            // 处理支付失败的逻辑
            setLoadingVisible(ProPromotionActivity.this, false);
            // The toast shows the controller's message as is, and the IAP_Failed event records the
            // scene and product type.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            EasyTracker easyTracker = EasyTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("purchase_scene", getPurchaseScene());
            // purchase_type is "subs" for a ProSubs product, "inapp" for any other type, and
            // "UNKNOWN" when no product was chosen.
            params.put("purchase_type", selectedSku == null ? "UNKNOWN" : (selectedSku.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp"));
            easyTracker.trackEvent("IAP_Failed", params);
        }

        @Override
        public void onUpgradeSuccess() {
            logger.info("showNoProPurchasedMessage");
        }

        @Override
        public void onNetworkUnavailable() {
            logger.info("showNoNetworkMessage");
            Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onNoNetwork() {
            logger.info("showBillingServiceUnavailable");
            setLoadingVisible(ProPromotionActivity.this, false);
            new ProLicenseUpgradeActivity.IabUnavailableDialog().showSafely(ProPromotionActivity.this, "GPUnavailableDialogFragment");
        }

        @Override
        public void onLicenseActive() {
            logger.info("showAsProLicenseUpgradedMode");
        }

        @Override
        public void onAlreadyPurchased() {
            logger.info("showAlreadyPurchasedIabLicense");
            // Shows the success dialog and toast but, unlike onAlreadyPro, logs no IAP_Success
            // event.
            showUpgradeSuccess(ProPromotionActivity.this);
        }

        @Override
        public void onAlreadyPro() {
            logger.info("showProLicenseUpgraded: ");
            showUpgradeSuccess(ProPromotionActivity.this);
            EasyTracker easyTracker = EasyTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("purchase_scene", getPurchaseScene());
            params.put("purchase_type", selectedSku == null ? "UNKNOWN" : (selectedSku.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp"));
            // Install days and launch count are added only to the success event, matching the
            // IAP_View event sent in onCreate.
            params.put("install_days_count", InstallDaysUtil.getInstallDays(ProPromotionActivity.this));
            params.put("launch_times", PrefStore.getLaunchTimes(ProPromotionActivity.this));
            easyTracker.trackEvent("IAP_Success", params);
        }

        @Override
        public void onWaitingForPurchase(String message) {
            logger.info("showLoadingIabPrice: " + message);
            setLoadingVisible(ProPromotionActivity.this, true);
            // Disables the button while waiting; only onItemsLoaded enables it again.
            TextView textView = subscribeButton;
            if (textView != null) {
                textView.setEnabled(false);
            }
        }

        @Override
        public void onItemsLoaded(List<ProductInfo> skuList, int currentSkuIndex) {
            ProPromotionActivity.this.skuList = skuList;
            ProPromotionActivity.this.selectedSkuIndex = currentSkuIndex;
            logger.info("showIabItemsSkuList: ");
            if (skuList == null || skuList.isEmpty()) {
                logger.error("showIabItemsSkuList: skuList == null ||skuList.isEmpty()", null);
                return;
            }
            logger.info("skuList size : " + skuList.size());
            // A licensed user gets no price text and the button stays disabled.
            if (LicenseManager2.getInstance(ProPromotionActivity.this).isLicensed()) {
                return;
            }
            // A missing or out-of-range index falls back to the first item; for example index -1
            // or 3 with two items both select item 0.
            if (currentSkuIndex >= 0 && currentSkuIndex < skuList.size()) {
                selectedSku = skuList.get(currentSkuIndex);
            } else {
                selectedSku = skuList.get(0);
            }
            if (selectedSku == null) {
                return;
            }
            // These fields are cached because the free-trial branch of updatePriceText reads them
            // instead of its own sku argument.
            skuPrice = selectedSku.getPrice();
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, which would end this callback before the button is enabled.
            currency = Currency.getInstance(skuPrice.currencyCode);
            skuSource = selectedSku.introPrice;
            // Always two decimals, for example 4.5 becomes "4.50" and 3 becomes "3.00".
            priceFormat = new DecimalFormat("0.00");
            if (subscribeButton != null) {
                subscribeButton.setEnabled(true);
            }
            // A product with a free trial uses the trial template; any other uses the subscription
            // info template, and both render as HTML.
            if (selectedSku.hasFreeTrial) {
                if (priceText != null) {
                    priceText.setVisibility(View.VISIBLE);
                    // The fallback price is the upper-cased ISO code joined to the amount, for
                    // example USD and 4.5 give "USD4.50", and formatPrice combines it with the
                    // intro price.
                    priceText.setText(Html.fromHtml(getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.free_trial_3_days_trial_update, LicenseManager.formatPrice(ProPromotionActivity.this, skuSource, currency.toString().toUpperCase() + priceFormat.format(skuPrice.amount)))));
                }
            } else {
                if (priceText != null) {
                    priceText.setVisibility(View.VISIBLE);
                    String cost = LicenseManager.formatPrice(ProPromotionActivity.this, skuSource, currency.toString().toUpperCase() + priceFormat.format(skuPrice.amount));
                    priceText.setText(Html.fromHtml(getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.free_trial_sub_info_update, cost)));
                }
            }
        }

        @Override
        public void onDismiss() {
            logger.info("endLoadingForIabPurchase: ");
            setLoadingVisible(ProPromotionActivity.this, false);
        }

        @Override
        public void onPurchaseCancelled() {
            logger.info("endLoadingIabPriceInfo");
            setLoadingVisible(ProPromotionActivity.this, false);
        }

        @Override
        public void onProgress(String message) {
            logger.info("showLoadingForIabPurchase: " + message);
            setLoadingVisible(ProPromotionActivity.this, true);
        }

        @Override
        public void onRestoreFailed() {
            logger.info("endLoadingForRestoreIabPro");
        }
    };
    public IntroPrice skuSource;
    public DecimalFormat priceFormat;
    public ProductInfo.Price skuPrice;
    public Currency currency;

    /**
     * Hides the overlay and the subscribe button so no second purchase can start, then shows the
     * success dialog and a toast.
     */
    public static void showUpgradeSuccess(ProPromotionActivity proPromotionActivity) {
        if (proPromotionActivity.loadingContainer != null) {
            proPromotionActivity.loadingContainer.setVisibility(View.GONE);
        }
        if (proPromotionActivity.subscribeButton != null) {
            proPromotionActivity.subscribeButton.setVisibility(View.GONE);
        }
        SubscribeSuccessFragment.newInstance(false).showSafely(proPromotionActivity, "SubscribeSuccessDialogFragment");
        Toast.makeText(proPromotionActivity, proPromotionActivity.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the overlay takes no space when hidden.
     */
    public static void setLoadingVisible(ProPromotionActivity proPromotionActivity, boolean z) {
        if (proPromotionActivity.loadingContainer != null) {
            proPromotionActivity.loadingContainer.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts only "key_from_media" in the intent and uses startActivity, so requestCode stays -1 and
     * finishWithResult sets no result.
     */
    public static void launch(Activity activity, @Nullable String fromMedia) {
        Intent launcher = new Intent(activity, ProPromotionActivity.class);
        launcher.putExtra("key_from_media", fromMedia);
        activity.startActivity(launcher);
    }

    /**
     * A result is set only when the screen was opened with a positive request code; finish runs in
     * every case.
     */
    public final void finishWithResult() {
        if (requestCode > 0) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Analytics scene for every purchase event; any non-null fromMedia is used as given.
     */
    public final String getPurchaseScene() {
        return fromMedia == null ? "Common" : fromMedia;
    }

    /**
     * 更新价格显示
     *
     * @param freeTrial 是否使用免费试用价格文案
     */
    public final void updatePriceText(ProductInfo sku, boolean freeTrial) {
        // A null product leaves the price text unchanged.
        if (sku == null) {
            return;
        }
        final ProductInfo.Price price = sku.getPrice();
        Currency currency = Currency.getInstance(price.currencyCode);
        final IntroPrice introPrice = sku.introPrice;
        final DecimalFormat priceFormat = new DecimalFormat("0.00");
        LicenseManager.formatPrice(this, introPrice, currency + priceFormat.format(price.amount));

        // Text changes only when the product has an intro price; otherwise the current price text
        // stays as it is.
        if (introPrice != null) {
            String introPriceStr = LicenseManager.formatPeriod(this, introPrice);
            // The normal price uses the currency symbol for the default locale, for example
            // "$4.50" for USD in a US locale, unlike the ISO code used in the free-trial text.
            String normalPriceStr = currency.getSymbol() + priceFormat.format(price.amount);
            if (priceText != null) {
                if (freeTrial) {
                    // Uses the fields cached by onItemsLoaded, so the text describes the product
                    // chosen there, not sku.
                    priceText.setText(Html.fromHtml(getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.free_trial_3_days_trial_update, LicenseManager.formatPrice(this, skuSource, this.currency.toString().toUpperCase() + this.priceFormat.format(skuPrice.amount)))));
                } else {
                    // Fills pro_bottom_price with the normal price and the intro period text from
                    // formatPeriod.
                    priceText.setText(String.format(getResources().getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.pro_bottom_price), normalPriceStr, introPriceStr));
                }
            }
        }
    }

    /**
     * Back press may show an interstitial before closing, controlled by a remote flag that
     * defaults to true; with the flag off it closes at once.
     */
    @Override
    public void onBackPressed() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        String interstitialProvider = remoteConfig.resolveKey("app_ShowIntersAdsBeforeEnterMain");
        boolean enabled = remoteConfig.getBoolean(interstitialProvider, true);
        if (enabled) {
            final AdTracker tracker = sceneTracker;
            // Logs the trigger event with ad readiness on every back press while the flag is on,
            // before deciding whether to show.
            AdTracker.logger.info("==> onTriggerAds, sceneTrigger:" + "I_BeforeEnterMain" + " , ad_ready:" + InterstitialAdHelper.isAdReady());
            EasyTracker easyTracker = EasyTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("scene", tracker.scene);
            params.put("trigger", "I_BeforeEnterMain");
            params.put("session_id", tracker.sessionId);
            params.put("ad_format", "Interstitial");
            params.put("ad_ready", InterstitialAdHelper.isAdReady());
            params.put("time", tracker.getTime());
            easyTracker.trackEvent("th_ad_track_trigger_ads", params);
            // 检查是否符合显示广告的条件
            if (!adShown && InterstitialAdHelper.canShowAd(this, "I_BeforeEnterMain")) {
                // 显示广告，并通过回调处理广告显示结果
                InterstitialAdHelper.showAd(this, "I_BeforeEnterMain", new InterstitialAdHelper.InterstitialCallback() {
                    @Override
                    public void onAdShowed() {
                        AdTracker showTracker = sceneTracker;
                        AdTracker.logger.info("==> onShowAdsSuccess, sceneTrigger:" + "I_BeforeEnterMain");
                        EasyTracker showEasyTracker = EasyTracker.getInstance();
                        HashMap<String, Object> showParams = new HashMap<>();
                        showParams.put("scene", showTracker.scene);
                        showParams.put("trigger", "I_BeforeEnterMain");
                        showParams.put("ad_format", "Interstitial");
                        showParams.put("session_id", showTracker.sessionId);
                        showParams.put("time", showTracker.getTime());
                        showEasyTracker.trackEvent("th_ad_track_show_success", showParams);
                    }

                    @Override
                    public void onResult(boolean success) {
                        // Finishes when the ad flow reports a result, unless the screen is already
                        // finishing.
                        if (!isFinishing()) {
                            finishWithResult();
                        }
                    }
                });
                // With request code 0 the screen finishes right after requesting the ad; with -1
                // or a positive code it waits for onResult.
                if (requestCode == 0) {
                    finishWithResult();
                }
                adShown = true;
            } else {
                // Records why the ad was skipped: adShown or a source scene gives
                // SceneShowTimesLimit, a license or unavailable ad gives IntervalLimit, then
                // NotLoaded if not ready, else NotInit.
                AdTracker skipTracker = sceneTracker;
                if (adShown || fromMedia != null) {
                    skipTracker.trackSkip("I_BeforeEnterMain", "SceneShowTimesLimit");
                } else {
                    Context context = skipTracker.context;
                    if (LicenseChecker.getInstance(context).isLicensed()
                            || !AdManager.getInstance().isAdAvailable(AdType.Interstitial, "I_BeforeEnterMain")) {
                        skipTracker.trackSkip("I_BeforeEnterMain", "IntervalLimit");
                    } else if (!InterstitialAdHelper.isAdReady()) {
                        skipTracker.trackFailure("I_BeforeEnterMain", "NotLoaded");
                    } else {
                        skipTracker.trackFailure("I_BeforeEnterMain", "NotInit");
                    }
                }
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Builds the screen and starts the product load; every view lookup and listener must be in
     * place before loadIabItems, whose callbacks use them.
     */
    @Override
    @RequiresApi(api = 26)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdTracker tracker = new AdTracker(this, "I_BeforeEnterMain");
        sceneTracker = tracker;
        // On first entry the tracker gets a new random session id, and the enter-scene event is
        // logged once before sceneEntered is set.
        if (!tracker.sceneEntered) {
            tracker.sessionId = UUID.randomUUID().toString();
            AdTracker.logger.info("==> onEnterScene, sceneSessionId:" + tracker.sessionId + " ,Scene: " + tracker.scene);
            EasyTracker sceneEasyTracker = EasyTracker.getInstance();
            HashMap<String, Object> sceneParams = new HashMap<>();
            sceneParams.put("scene", tracker.scene);
            sceneParams.put("session_id", tracker.sessionId);
            sceneParams.put("ad_ready", InterstitialAdHelper.isAdReady());
            sceneParams.put("ad_format", "Interstitial");
            sceneParams.put("time", tracker.getTime());
            sceneEasyTracker.trackEvent("th_ad_track_enter_scene", sceneParams);
            tracker.sceneEntered = true;
        } else {
            AdTracker.logger.info("==> onSceneAlreadyEntered, sceneSessionId:" + tracker.sessionId);
        }

        // Licensed users leave before setContentView, so every view field stays null and no
        // products are loaded.
        if (LicenseChecker.getInstance(this).isLicensed()) {
            finish();
            return;
        }
        setContentView(photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.activity_pro_promotion);
        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.black));
        ActivityNavigator.setLightStatusBar(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
            requestCode = intent.getIntExtra("request_code", -1);
        }
        // Decided once here from the stored launch count.
        hasMultipleLaunches = PrefStore.getLaunchTimes(this) > 1;

        long currentTime = System.currentTimeMillis();
        // Stores when this screen was last shown; the write is skipped if no editor is returned.
        SharedPreferences.Editor edit = PrefStore.edit(this);
        if (edit != null) {
            edit.putLong("show_pro_promotion_page_latest_time", currentTime);
            edit.apply();
        }
        EasyTracker easyTracker = EasyTracker.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("purchase_scene", getPurchaseScene());
        params.put("install_days_count", InstallDaysUtil.getInstallDays(this));
        params.put("launch_times", PrefStore.getLaunchTimes(this));
        easyTracker.trackEvent("IAP_View", params);
        TextView privacyTextView = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_privacy_policy);
        privacyTextView.setOnClickListener(new PromotionPrivacyClickListener(this));
        // 初始化 RecyclerView
        bannerView = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.banner_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bannerView.setLayoutManager(layoutManager);

        // 设置 Adapter
        final ProBannerAdapter adapter = new ProBannerAdapter();
        // Scroll and touch listeners are added before the adapter, so the banner reacts from its
        // first layout.
        bannerView.addOnScrollListener(new PromotionScrollListener(this));
        bannerView.setOnTouchListener(PromotionTouchListener.INSTANCE);
        bannerView.setAdapter(adapter);
        // 创建一个 IndexHolder 的列表
        final ArrayList<IndexHolder> itemsList = new ArrayList<IndexHolder>();
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_1));
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_2));
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_3));
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_4));
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_5));
        itemsList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_6));

        // The banner holds six image drawables, put straight into the adapter's item list.
        adapter.items = itemsList;
        adapter.notifyItemRangeChanged(0, itemsList.size() - 1);

        LinearLayout linearLayout = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.ll_selected);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        String provider = remoteConfig.resolveKey("app_ShowProPromotionFreeTrialIsOptional");
        // Remote flag, default true, that decides whether the free-trial switch row is shown.
        freeTrialOptional = remoteConfig.getBoolean(provider, true);
        if (freeTrialOptional) {
            dayText = (TextView) findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_pro_promotion_day);
            CompoundButton freeTrialSwitch = (SwitchCompat) findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.sw_is_free_trial);
            freeTrialText = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_enable_free_trial);
            if (freeTrialSwitch != null) {
                // Switch changes go to FreeTrialSwitchListener, which gets this activity.
                freeTrialSwitch.setOnCheckedChangeListener(new FreeTrialSwitchListener(this));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        loadingContainer = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.fl_pro_promotion_loading_container);
        priceText = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_pro_promotion_price);
        subscribeButton = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_pro_promotion_subscribe);
        // Starts disabled so no purchase can begin before a product is chosen.
        subscribeButton.setEnabled(false);
        if (priceText != null) {
            priceText.setText(R.string.loading);
        }
        ((ImageView) findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_pro_license_upgrade_close)).setOnClickListener(new PromotionCloseClickListener(this));

        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(new PromotionPurchaseClickListener(this));
        }
        TextView tvEnhanceSizeTip = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_enhance_size_tip);
        RemoteConfig remoteConfig1 = RemoteConfig.getInstance();
        String provider1 = remoteConfig1.resolveKey("app_PhotoEnhanceCount");
        // The remote value, or its default, is passed unchanged as the format argument of the HTML
        // tip string.
        String str = remoteConfig1.getString(provider1, "2003,556,157");
        tvEnhanceSizeTip.setText(Html.fromHtml(getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.tv_enhance_size_tip, str)));
        // Results come back through iabListener, which sets the price text, selectedSku and the
        // button state.
        ProLicensePriceController.getInstance(this).loadIabItems(iabListener);
        // The pulse animator on the subscribe button starts here and is cancelled in onDestroy.
        pulseAnimator = PhotoUtils.createPulseAnimator(subscribeButton, 0.9f, 0.9f, 1000L);
        pulseAnimator.start();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        PhotoUtils.cancelAnimator(pulseAnimator);
        // Stops the banner loop so scrollRunnable no longer touches bannerView after destroy.
        scrollHandler.removeCallbacks(scrollRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        // Removing the runnable stops the banner until the next onResume posts it again.
        scrollHandler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paused flag is reset on each resume after a pause.
        if (this.paused) {
            this.paused = false;
        }
        // Every resume posts a start, delayed one second. onPause and onDestroy clear pending
        // posts of this runnable.
        scrollHandler.postDelayed(scrollRunnable, 1000L);
    }

    @Override
    public void onStop() {
        // Adds nothing beyond the base class behaviour.
        super.onStop();
    }

    @Override
    @ColorInt
    public int getStatusBarColor() {
        // Opaque black, the same colour onCreate gives the status bar.
        return Color.BLACK;
    }
}
