/*
 * Shows a paywall screen that loads purchasable products through its bound presenter, lists them
 * with one recommended product preselected, and lets the user buy, restore or leave. onCreate
 * binds the views and click listeners, asks the presenter to load products and logs a view event.
 * The presenter then reports back through the LicenseUpgradeView callbacks: products, failure
 * dialogs, loading and restore indicators, and the upgraded state. showProducts fills
 * selectedItem, initialItem and paidItem, which are later read by the price text, the back-press
 * retain dialog and the success event. A Handler-posted runnable scrolls the banner list between
 * onResume and onPause or onDestroy.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.luck.picture.lib.R;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.common.Logger;
import app.config.RemoteConfig;
import app.analytics.EasyTracker;
import app.ui.dialog.ProgressDialogFragment;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.foregroundservice.ActivityNavigator;
import app.billing.LicenseController;
import license.LicenseManager;
import license.model.IntroPrice;
import license.model.ProductInfo;
import license.model.TrialConfig;
import libs.core.license.ui.contract.LicenseUpgradePresenterApi;
import libs.core.license.ui.contract.LicenseUpgradeView;
import app.license.helper.dialog.AlertDialogFragment;
import app.license.helper.dialog.CloseableDialogFragment;
import app.license.helper.dialog.ConfirmDialogFragment;
import app.license.helper.dialog.InfoDialogFragment;

import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;
import app.util.init.InstallDaysUtil;
import app.edit.callback.PrivacyPolicyClickListener;
import app.edit.callback.ProLicenseClickListener;
import app.edit.callback.ProLicenseItemsListener;
import app.edit.callback.ProLicensePurchaseClickListener;
import app.edit.callback.ProLicenseTouchListener;
import app.edit.callback.ProScrollListener;
import app.edit.callback.ProUpgradeCallback;
import app.edit.callback.ProUpgradeClickListener;
import app.edit.callback.ProUpgradeCloseClickListener;
import app.ui.adapter.ProBannerAdapter;
import app.ui.adapter.ProLicensePriceAdapter;
import app.ui.adapter.TextWrapper;
import app.editor.dialogs.ProRetainDialogFragment;
import app.editor.dialogs.SubscribeSuccessFragment;
import app.model.IndexHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

/**
 * The PresenterBinding annotation names LicenseUpgradePresenter as the presenter class, and
 * getPresenter() hands it back through the LicenseUpgradePresenterApi contract for loading
 * products and routing activity results.
 */
@SuppressLint("SetTextI18n")
@PresenterBinding(LicenseUpgradePresenter.class)
public class ProLicenseUpgradeActivity extends PCBaseActivity<LicenseUpgradePresenterApi> implements LicenseUpgradeView {
    public static final Logger LOG = new Logger("ProLicenseUpgradeActivity");
    public TextView buyButton;
    public TextView bottomPriceText;
    public TextView enhanceSizeTipText;
    public TextView restorePurchasedText;
    public ProgressBar loadingView;
    public RelativeLayout havePriceContainer;
    public RelativeLayout noPriceContainer;
    public RecyclerView skuList;
    public RecyclerView bannerList;
    /**
     * Pulse animation on the buy button, started at the end of onCreate and cancelled in
     * onDestroy.
     */
    public ObjectAnimator buttonAnimator;
    /**
     * Set together with selectedItem to the recommended product when showProducts accepts the
     * list.
     */
    public ProductInfo initialItem;
    /**
     * Starts as the recommended product from showProducts; showProLicenseUpgraded reads its type,
     * and while it is still null the purchase type is logged as UNKNOWN.
     */
    public ProductInfo selectedItem;
    /**
     * First product, in list order, whose discount is above zero; if none qualifies it stays null
     * and a back press simply finishes the screen.
     */
    public ProductInfo paidItem;
    /**
     * Entry scene read from the key_from_media extra; getPurchaseScene maps null to "Common" for
     * analytics.
     */
    public String fromMedia;
    /**
     * Picks the sign of each banner step: true moves +10 px per tick, false moves -10 px; the
     * runnable reads it on every tick.
     */
    public boolean scrollForward = true; // 方向控制
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, the one the
     * banner RecyclerView runs on.
     */
    public final Handler handler = new Handler();
    /**
     * Reposts itself every 20 ms and moves the banner 10 px per tick, about 500 px per second. It
     * runs until onPause or onDestroy removes it, and onResume removes it before reposting.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            bannerList.smoothScrollBy(scrollForward ? 10 : -10, 0);
            handler.postDelayed(this, 20L);  // 每 20ms 滚动一点
        }
    };

    /**
     * Launches this screen and stores the entry scene under key_from_media; for example,
     * start2(context, "editor") makes both analytics events report purchase_scene "editor".
     */
    public static void start2(Context context, String fromMedia) {
        Intent intent = new Intent(context, ProLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * ==========================================================================
     * UI
     * ==========================================================================
     **/

    public static class AlreadyPurchasedDialog extends AlertDialogFragment {
        /**
         * Confirming asks LicenseController to open a feedback email; it returns early when the
         * dialog is no longer attached, because getActivity() is then null.
         */
        @Override
        public void onConfirm() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            LicenseController.getInstance(activity).sendFeedbackEmail(activity);
        }
    }

    /**
     * Shown when the product list cannot be offered; its confirm has no action of its own.
     */
    public static class IabUnavailableDialog extends ConfirmDialogFragment {
        @Override
        public void onConfirm() {
        }
    }

    /**
     * Shown when the presenter reports billing as unavailable; confirm does nothing extra here.
     */
    public static class BillingUnavailableDialog extends InfoDialogFragment {
        @Override
        public void onConfirm() {
        }
    }

    /**
     * Closing this dialog finishes the whole activity, since the screen has no prices to offer; a
     * detached dialog does nothing.
     */
    public static class PriceLoadFailedDialog extends CloseableDialogFragment {
        @Override
        public void onClose() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * ==========================================================================
     * UI 设置
     * ==========================================================================
     **/

    public final void setLoading(boolean loading) {
        // Returns quietly when called before onCreate has bound loadingView.
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the hide path rewrites the bottom text to the manage-subscription label with its
        // click listener, so showProducts calls this before updatePriceText, which may then
        // replace the label with a price.
        if (!loading) {
            bottomPriceText.setText(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.tv_pro_manage_subscription);
            bottomPriceText.setOnClickListener(new ProUpgradeClickListener(this));
        }
    }

    /**
     * Switches between the price and no-price containers; INVISIBLE keeps the hidden one's space
     * in the layout. The tip text is re-anchored above whichever container is visible, and the
     * restore link shows only with prices.
     */
    public final void setPriceContainerVisible(boolean hasPrice) {
        if (hasPrice) {
            havePriceContainer.setVisibility(View.VISIBLE);
            noPriceContainer.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) enhanceSizeTipText.getLayoutParams();
            // addRule for the same verb replaces the earlier ABOVE anchor, so repeated calls never
            // leave two anchors.
            layoutParams.addRule(RelativeLayout.ABOVE, photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.ll_have_price_container);
            enhanceSizeTipText.setLayoutParams(layoutParams);
            restorePurchasedText.setVisibility(View.VISIBLE);
        } else {
            havePriceContainer.setVisibility(View.INVISIBLE);
            noPriceContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) enhanceSizeTipText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.ll_no_price_container);
            enhanceSizeTipText.setLayoutParams(layoutParams);
            restorePurchasedText.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts the product list only when the trial config's recommendedIndex points inside it. For
     * example, with three products, index 1 selects the second one and enables the buy button,
     * while index 3, a negative index or a null config shows the unavailable dialog and leaves the
     * button disabled.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showProducts(final List<ProductInfo> productInfoList, final TrialConfig trialConfig) {
        LOG.info("showIabItemsSkuList ===> " + productInfoList.size());

        int trialPotionIndex = trialConfig != null ? trialConfig.recommendedIndex : -1;
        if (trialPotionIndex < 0 || trialPotionIndex >= productInfoList.size()) {
            IabUnavailableDialog fragment = new IabUnavailableDialog();
            fragment.showSafely(this, "GPUnavailableDialogFragment");
            return;
        }
        buyButton.setEnabled(true);
        // Hiding the loader here sets the manage-subscription label before updatePriceText may
        // overwrite it.
        setLoading(false);

        final ProductInfo trialTargetProductInfo = productInfoList.get(trialPotionIndex);
        selectedItem = trialTargetProductInfo;
        initialItem = trialTargetProductInfo;

        // The break keeps the earliest discounted product, so list order decides which offer the
        // retain dialog uses.
        for (ProductInfo item : productInfoList) {
            if (item.discount > 0d) {
                paidItem = item;
                break;
            }
        }

        // Update Ui
        if (!LicenseChecker.getInstance(this).isLicensed()) {
            skuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ProLicensePriceAdapter adapter = new ProLicensePriceAdapter();
            skuList.setAdapter(adapter);
            adapter.items = productInfoList;
            adapter.notifyDataSetChanged();
            adapter.selectedItem = trialTargetProductInfo;
            // Scans the whole list by equals to find the row to highlight, so the last equal entry
            // wins if a product appears twice.
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.selectedItem.equals(adapter.items.get(i))) {
                    adapter.selectedPosition = i;
                }
            }
            adapter.notifyDataSetChanged();
            // The click listener gets the full list together with this activity.
            adapter.listener = new ProLicenseItemsListener(this, productInfoList);
            updatePriceText(trialTargetProductInfo);
        }
    }

    /**
     * Sets the buy label from hasFreeTrial and, when an intro price exists, fills the bottom line
     * with price and period; a null product leaves everything unchanged.
     */
    public final void updatePriceText(ProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        if (!productInfo.hasFreeTrial) {
            buyButton.setText(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.promotion_update_continue);
        } else {
            buyButton.setText(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.pro_license_free_trial);
        }
        ProductInfo.Price price = productInfo.getPrice();
        Currency currency = Currency.getInstance(price.currencyCode);
        IntroPrice introPrice = productInfo.introPrice;
        // "0.00" always prints two decimals, so an amount of 4.5 becomes "4.50" and 12 becomes
        // "12.00", using the default locale's decimal separator.
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        LicenseManager.formatPrice(this, introPrice, currency + priceFormat.format(price.amount));
        // 设置底部价格和期间
        if(introPrice != null) {
            String periodText = LicenseManager.formatPeriod(this, introPrice);
            // The amount shown is the product's regular price; the intro price supplies only the
            // period text.
            String priceText = currency.getSymbol() + priceFormat.format(price.amount);
            String formatPrice = getResources().getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.pro_bottom_price);
            // pro_bottom_price takes the price first and the period second, the same order
            // onCreate fills with two "0" placeholders.
            bottomPriceText.setText(String.format(formatPrice, priceText, periodText));
        }
    }

    /**
     * On a price-load failure, shows the price layout with the loader over it, then the failure
     * dialog whose close finishes the activity.
     */
    @Override
    public void showGpPriceLaidFailedDialog() {
        setPriceContainerVisible(true);
        setLoading(true);
        PriceLoadFailedDialog dialog = new PriceLoadFailedDialog();
        if (!dialog.isAdded()) {
            dialog.showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    /**
     * Same path as the price-load failure, plus a long toast; the application context keeps the
     * toast from holding this activity.
     */
    @Override
    public void showNetworkError() {
        setPriceContainerVisible(true);
        setLoading(true);
        PriceLoadFailedDialog dialog = new PriceLoadFailedDialog();
        if (!dialog.isAdded()) {
            dialog.showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
        Toast.makeText(this.getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGpBillingUnavailableDialog() {
        (new BillingUnavailableDialog()).showSafely(this, "GPBillingUnavailableDialogFragment");
    }

    @Override
    public void showGpUnavailableDialog() {
        (new IabUnavailableDialog()).showSafely(this, "GPUnavailableDialogFragment");
    }

    /**
     * Back-press path. With no discounted product, or when the main preference
     * key_is_need_show_retain_fragment is false (it defaults to true), the screen finishes;
     * otherwise it shows a retain dialog built from paidItem.
     */
    public final void showRetainDialogOrFinish() {
        if (paidItem == null) {
            finish();
            return;
        }
        boolean needShowRetainDialog = true;
        SharedPreferences sharedPreferences = this.getSharedPreferences("main", 0);
        if (sharedPreferences != null) {
            needShowRetainDialog = sharedPreferences.getBoolean("key_is_need_show_retain_fragment", true);
        }
        if (!needShowRetainDialog) {
            finish();
        } else {
            ProductInfo sku = this.paidItem;
            if (sku == null) {
                return;
            }
            // Casting truncates, so a discount of 0.5 gives 50 and 0.299 gives 29.
            int discount = (int) (sku.discount * 100);
            ProductInfo.Price price1 = sku.getPrice();
            Currency currency = Currency.getInstance(price1.currencyCode);
            IntroPrice introPrice = sku.introPrice;
            DecimalFormat priceFormat = new DecimalFormat("0.00");
            String priceText = "";
            String period = "";
            String originalPrice = "";
            // Price, period and original price are filled only when an intro price exists; without
            // one they stay empty while the percent is still passed.
            if(introPrice != null) {
                period = LicenseManager.formatPeriod(this, introPrice);
                priceText = currency.getSymbol() + priceFormat.format(price1.amount);
                // The original price is the paid amount divided by the discount ratio; for
                // example, 4.99 with a discount of 0.5 gives 9.98, and a zero discount reuses the
                // paid price.
                originalPrice = sku.discount == 0 ? priceText : currency.getSymbol() + priceFormat.format(price1.amount / sku.discount);
            }
            Bundle args = new Bundle();
            args.putString("key_price", priceText);
            args.putString("key_period", period);
            args.putString("key_original_price", originalPrice);
            args.putInt("key_percent", discount);
            ProRetainDialogFragment ft = new ProRetainDialogFragment();
            ft.setArguments(args);
            ft.showSafely(this, "ProLicenseRetainFragment");
            // The callback is bound to the discounted product, not to selectedItem.
            ft.listener = new ProUpgradeCallback(this, sku);
        }
    }

    /**
     * Hides the price container and shows the no-price one; beginDelayedTransition animates the
     * layout changes made on root during this frame.
     */
    public final void showFeatures() {
        setPriceContainerVisible(false);

        List<TextWrapper> textLists = new ArrayList<>();
        String[] features = getResources().getStringArray(photo.enhancer.ai.avatar.removal.cutout.retouch.R.array.pro_license_upgrade_features);
        for (String feature : features) {
            textLists.add(new TextWrapper(feature));
        }
        ViewGroup root = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.fl_pro_license_upgrade_container);
        TransitionManager.beginDelayedTransition(root);
    }

    /**
     * An already upgraded user sees the no-price layout without the loader.
     */
    @Override
    public void showUpgradedView() {
        setLoading(false);
        showFeatures();
    }

    /**
     * Shows only a short toast.
     */
    @Override
    public void showNoProPurchased(boolean hasProduct) {
        Toast.makeText(this.getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress dialog keyed by the purchase id under the tag
     * handling_iab_sub_purchase_query; hideHandlingIabSubPurchaseQuery dismisses it by that same
     * tag, so the two tags must match.
     */
    @Override
    public void showHandlingIabSubPurchaseQuery(@NonNull String purchaseId) {
        Context context = getApplicationContext();

        ProgressDialogFragment.ProgressParams params = new ProgressDialogFragment.ProgressParams();
        params.message = context.getString(R.string.loading);
        params.key = purchaseId;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", params);
        progressDialogFragment.setArguments(args);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void hideHandlingIabSubPurchaseQuery() {
        LicenseManager.dismissDialog(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void showAlreadyPurchasedPlayIabLicense() {
        (new AlreadyPurchasedDialog()).showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public void onPurchaseStarted(@NonNull String productId) {
    }

    /**
     * A failed purchase shows the loader again and leaves the bottom text as it was.
     */
    @Override
    public void onPurchaseFailed(@NonNull String purchaseId) {
        setLoading(true);
    }

    /**
     * After a successful upgrade, hides the loader, switches to the no-price layout, shows the
     * success dialog and a toast, then logs IAP_Success.
     */
    @Override
    public void showProLicenseUpgraded() {
        LOG.info("==> showProLicenseUpgraded");
        setLoading(false);
        showFeatures();
        SubscribeSuccessFragment fragment = SubscribeSuccessFragment.newInstance(false);
        fragment.showSafely(this, "SubscribeSuccessDialogFragment");
        Toast.makeText(this.getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();

        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("purchase_scene", getPurchaseScene());
        String purchaseTypeParam = "UNKNOWN";
        if (selectedItem != null) {
            // ProSubs products are logged as "subs" and every other type as "inapp".
            if (selectedItem.type == ProductInfo.ProductType.ProSubs) {
                purchaseTypeParam = "subs";
            } else {
                purchaseTypeParam = "inapp";
            }
        }
        params.put("purchase_type", purchaseTypeParam);
        params.put("install_days_count", InstallDaysUtil.getInstallDays(this));
        params.put("launch_times", PrefStore.getLaunchTimes(this));
        tracker.trackEvent("IAP_Success", params);
    }

    /**
     * Back never finishes directly; it goes through the retain check.
     */
    @Override
    public void onBackPressed() {
        showRetainDialogOrFinish();
    }

    /**
     * Scene name shared by the IAP_View and IAP_Success events.
     */
    @NonNull
    public final String getPurchaseScene() {
        return this.fromMedia == null ? "Common" : fromMedia;
    }

    /**
     * Restore progress dialog under the tag loading_for_restore_iab_pro, which hideRestoreLoading
     * dismisses by the same tag.
     */
    @Override
    public void showRestoreLoading(String purchaseId) {
        Context context = getApplicationContext();

        ProgressDialogFragment.ProgressParams params = new ProgressDialogFragment.ProgressParams();
        params.message = context.getString(R.string.loading);
        params.key = purchaseId;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", params);
        progressDialogFragment.setArguments(args);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void hideRestoreLoading() {
        LicenseManager.dismissDialog(this, "loading_for_restore_iab_pro");
    }

    /**
     * The presenter handles activity results first; only results it declines reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getPresenter().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the screen in a fixed order: status bar styling, license checks, view binding, banner
     * setup, the product load request, the view event and finally the button pulse.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.activity_pro_license_upgrade);
        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.black));
        ActivityNavigator.setLightStatusBar(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Objects.requireNonNull(LicenseController.getInstance(this));
        // Fails fast with IllegalStateException before any view is bound if the license manager
        // has not been initialized.
        if (!LicenseManager.isInitialized()) {
            throw new IllegalStateException("ThinkLicenseController is not init");
        }

        Intent intent = getIntent();
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
        }

        loadingView = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.fl_pro_license_upgrade_loading_view);
        TextView privacyPolicyTextView = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_privacy_policy);
        privacyPolicyTextView.setOnClickListener(new PrivacyPolicyClickListener(this));

        buyButton = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_btn);
        // The buy button stays disabled until showProducts accepts a product list.
        buyButton.setEnabled(false);
        bottomPriceText = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_bottom_price);
        // Placeholder bottom text with "0" for both price and period until real prices arrive.
        String text = String.format(getResources().getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.pro_bottom_price), "0", "0");
        bottomPriceText.setText(text);
        havePriceContainer = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.ll_have_price_container);
        noPriceContainer = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.ll_no_price_container);

        enhanceSizeTipText = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_enhance_size_tip);
        Context context = this;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The tip string is filled from a remote config value, with a built-in fallback, and
        // rendered as HTML.
        String photoEnhanceCount = context.getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.tv_enhance_size_tip, remoteConfig.getString(remoteConfig.resolveKey("app_PhotoEnhanceCount"), "2003,556,157"));
        enhanceSizeTipText.setText(Html.fromHtml(photoEnhanceCount));

        restorePurchasedText = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_restore_purchased);
        restorePurchasedText.setOnClickListener(new ProUpgradeCloseClickListener(this));
        // Starts in the price layout, so the restore link is visible while products load.
        setPriceContainerVisible(true);
        skuList = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.rv_list);
        bannerList = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.banner_view);
        // A horizontal layout lets smoothScrollBy in the runnable move the banner sideways.
        bannerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // 添加滚动监听
        bannerList.addOnScrollListener(new ProScrollListener(this));

        // 添加触摸监听
        bannerList.setOnTouchListener(ProLicenseTouchListener.INSTANCE);
        ProBannerAdapter bannerAdapter = new ProBannerAdapter();
        bannerList.setAdapter(bannerAdapter);
        ArrayList<IndexHolder> dataList = new ArrayList<>();
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_1));
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_2));
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_3));
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_4));
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_5));
        dataList.add(new IndexHolder(photo.enhancer.ai.avatar.removal.cutout.retouch.R.drawable.img_pro_top_banner_6));
        bannerAdapter.items = dataList;
        bannerAdapter.notifyItemRangeChanged(0, dataList.size()-1);

        TextView btn = (TextView) findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_btn_bottom);
        // The gradient spans about the text size times the character count; CLAMP repeats the end
        // colors past that width.
        Shader shader = new LinearGradient(0, 0, btn.getPaint().getTextSize()*btn.getText().length(), 0,
                Color.parseColor("#F97D31"), Color.parseColor("#FF397B"), Shader.TileMode.CLAMP);
        btn.getPaint().setShader(shader);
        btn.invalidate();

        ImageView closeButton = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_pro_license_upgrade_close);

        buyButton.setOnClickListener(new ProLicensePurchaseClickListener(this));
        closeButton.setOnClickListener(new ProLicenseClickListener(this));

        // Products load asynchronously; the outcome arrives through showProducts or one of the
        // failure callbacks above.
        getPresenter().loadIabProducts(LicenseUpgradePresenter.PromotionType.ALL, LicenseChecker.getInstance(this).isLicensed());

        // 埋点
        EasyTracker tracker = EasyTracker.getInstance();
        // IAP_View carries the scene, install days and launch count; IAP_Success sends the same
        // keys plus purchase_type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("purchase_scene", getPurchaseScene());
        params.put("install_days_count", InstallDaysUtil.getInstallDays(this));
        params.put("launch_times", PrefStore.getLaunchTimes(this));
        tracker.trackEvent("IAP_View", params);
        // PhotoUtils builds the pulse animator; onDestroy cancels it through PhotoUtils as well.
        buttonAnimator = PhotoUtils.createPulseAnimator(buyButton, 0.9f, 0.9f, 1000L);
        buttonAnimator.start();
    }

    /**
     * Hands the presenter this activity as its context.
     */
    @Override
    public Context getContext() {
        return ProLicenseUpgradeActivity.this;
    }

    /**
     * Stops the pulse and the banner scroll before teardown, so no posted tick runs against a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        PhotoUtils.cancelAnimator(buttonAnimator);
        handler.removeCallbacks(autoScrollRunnable);
        super.onDestroy();
    }

    /**
     * Stops the self-reposting scroll while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Restarts the banner scroll one second after each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 避免重复投递导致滚动叠加
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 1000L);
    }

    /**
     * Uses the application context, so a toast shown late does not hold this activity.
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports white as this screen's status bar color.
     */
    @ColorInt
    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }
}
