/*
 * Shows the license upgrade screen, lists the purchasable options and reacts to purchase, restore
 * and error results. onCreate binds the views and then asks the bound presenter to load products.
 * The presenter answers through the LicenseUpgradeView methods, which switch between the loading,
 * option list, claim text and upgraded panels. selectedProduct is set from the trial
 * configuration's recommended index when products arrive and is read again when a successful
 * purchase is reported. Subclasses supply the scene name, install time and launch count that go
 * into analytics events, and each progress dialog is shown and hidden through a shared fragment
 * tag.
 */
package com.welvelix.license.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.R;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.common.Logger;
import app.analytics.EasyTracker;
import app.ui.dialog.ProgressDialogFragment;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.foregroundservice.ActivityNavigator;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.IntroPrice;
import license.model.ProductInfo;
import license.model.TrialConfig;
import app.license.helper.adapter.BaseProductAdapter;
import app.license.helper.adapter.ProductAdapter;
import app.license.helper.adapter.SpacingItemDecoration;
import app.license.helper.listener.CloseActivityClickListener;
import app.license.helper.listener.DismissDialogClickListener;
import app.license.helper.listener.FinishActivityClickListener;
import app.license.helper.listener.ManageSubscriptionClickListener;
import app.license.helper.listener.NonScrollingLayoutManager;
import app.license.helper.listener.OpenSettingsClickListener;
import app.license.helper.listener.TitleBarBackListener;
import app.license.helper.listener.UpgradeClickListener;
import libs.core.license.ui.contract.LicenseUpgradePresenterApi;
import libs.core.license.ui.contract.LicenseUpgradeView;
import app.license.helper.dialog.AlertDialogFragment;
import app.license.helper.dialog.CloseableDialogFragment;
import app.license.helper.dialog.ConfirmDialogFragment;
import app.license.helper.dialog.InfoDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists all the license upgrade options available at this time.
 */
@PresenterBinding(LicenseUpgradePresenter.class)
public abstract class LicenseUpgradeActivity extends ThemedBaseActivity<LicenseUpgradePresenterApi> implements LicenseUpgradeView {

    public static final Logger LOG = new Logger("LicenseUpgradeActivity");

    /**
     * Set only by showProducts to the recommended product, or null when there is none.
     * showProLicenseUpgraded reads it to choose the purchase_type value it reports.
     */
    @Nullable
    public ProductInfo selectedProduct;

    public ProductAdapter upgradeAdapter;

    /**
     * Panels switched by the presenter callbacks; they are bound in onCreate before any product
     * load starts, so the callbacks never find them null.
     */
    public View loadingPriceView;
    public View upgradedView;
    public TextView claimTextView;

    public RecyclerView optionsRecyclerView;

    /**
     * Created once per activity instance and attached to the adapter in onCreate, so option clicks
     * in the list reach UpgradeClickListener with this activity.
     */
    public final BaseProductAdapter.PurchaseListener optionListener = new UpgradeClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first chance at every result; the superclass sees the result only
        // when the presenter reports it as unhandled.
        if (!getPresenter().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        ActivityNavigator.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.iab_color_primary));
        setContentView(R.layout.activity_license_upgrade);

        LicenseManager2 controller = LicenseManager2.getInstance(this);
        // Fails fast: the rest of the screen depends on license state, so an uninitialized license
        // manager stops creation with an exception.
        if (!LicenseManager.isInitialized()) {
            throw new IllegalStateException("ThinkLicenseController is not init");
        }

        ArrayList<TitleBar.ButtonInfo> titleBarButtons = new ArrayList<>(1);
        // The restore-purchase text button is added to the title bar only for users who are not
        // yet Pro; Pro users get a bar with no right-side buttons.
        if (!isLicensePro()) {
            titleBarButtons.add(new TitleBar.ButtonInfo(
                    new TitleBar.IconInfo(0),
                    new TitleBar.TextInfo(R.string.btn_restore_purchased),
                    new TitleBarBackListener(this)));
        }

        // The title bar fields are assigned first and take effect only when apply is called at the
        // end of this block.
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.rightButtonInfos = titleBarButtons;
        titleBar.titleElevation = 0.0F;
        titleBar.titleBackgroundColor = getResources().getColor(R.color.white);
        titleBar.displayOptions.lightStyle = true;
        titleBar.titleTextColor = ContextCompat.getColor(titleBar.getContext(), R.color.iab_color_primary);
        configure.setBackButtonClickListener(new CloseActivityClickListener(this));
        configure.apply();

        ImageView ivHeader = findViewById(R.id.iv_header);
        ivHeader.setImageResource(R.drawable.img_vector_remove_ads);

        loadingPriceView = findViewById(R.id.v_loading_price);
        upgradedView = findViewById(R.id.v_upgraded);

        // Stable ids let the list keep its rows when notifyDataSetChanged runs after products load
        // or are cleared.
        upgradeAdapter = new ProductAdapter(this);
        upgradeAdapter.listener = optionListener;
        upgradeAdapter.setHasStableIds(true);
        optionsRecyclerView = findViewById(R.id.rv_upgrade_options);
        optionsRecyclerView.setHasFixedSize(true);
        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(this, this, RecyclerView.VERTICAL, false);
        optionsRecyclerView.setLayoutManager(layoutManager);
        int spacing = d.j.b.f.e.k.y.s(this, 10.0F);
        optionsRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        optionsRecyclerView.setAdapter(upgradeAdapter);

        claimTextView = findViewById(R.id.tv_claim);

        View upgradedButton = findViewById(R.id.btn_upgraded);
        upgradedButton.setOnClickListener(new FinishActivityClickListener(this));
        View manageSubsView = findViewById(R.id.tv_manage_subscription);
        manageSubsView.setOnClickListener(new OpenSettingsClickListener(this));

        // Starts loading only after every view and listener is bound, because the presenter may at
        // once call showLoading or showUpgradedView, and those touch the fields above.
        getPresenter().loadIabProducts(LicenseUpgradePresenter.PromotionType.ALL, this.isLicensePro());

        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("purchase_scene", getPurchaseScene());
        // Integer division by the milliseconds in a day gives whole days since install, rounded
        // down: 36 hours after install gives 1.
        params.put("install_days_count", (System.currentTimeMillis() - getInstallTimeMillis()) / 86400000L);
        params.put("launch_times", getLaunchTimes());
        tracker.trackEvent("IAP_View", params);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract long getLaunchTimes();

    public abstract long getInstallTimeMillis();

    /**
     * Uses the same whole-day arithmetic as the analytics events in onCreate and
     * showProLicenseUpgraded.
     */
    public long getInstallDaysCount() {
        return (System.currentTimeMillis() - getInstallTimeMillis()) / 86400000L;
    }

    /** The store's subscription page was opened to resume a paused subscription. */
    public void onSubscriptionPageOpened() {
        finish();
    }

    @NonNull
    public final String getPurchaseScene() {
        // A subclass that has no scene returns null; analytics then report the scene as "Common".
        String scene = getScene();
        if (scene == null) {
            scene = "Common";
        }

        return scene;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reads the license state fresh from the license manager on every call, so a purchase
     * completed during this screen changes the result right away.
     */
    public boolean isLicensePro() {
        return LicenseManager2.getInstance(this).isLicensed();
    }

    @Override
    public void showProducts(@NonNull List<ProductInfo> productInfoList, TrialConfig trialConfig) {
        // Arriving products end the loading state; the adapter gets the list and the configuration
        // together before it redraws.
        loadingPriceView.setVisibility(View.GONE);

        upgradeAdapter.items = productInfoList;
        upgradeAdapter.trialConfig = trialConfig;
        upgradeAdapter.notifyDataSetChanged();

        // The product at the recommended index of the configuration is the selected one
        TrialConfig adapterConfig = upgradeAdapter.trialConfig;
        // A missing configuration counts as index -1, so no product is selected. With index 1 and
        // two items the second item is chosen; with index 2 and two items nothing is.
        int recommendedIndex = adapterConfig != null ? adapterConfig.recommendedIndex : -1;
        ProductInfo recommendedProduct = null;
        if (recommendedIndex >= 0) {
            List<ProductInfo> items = upgradeAdapter.items;
            if (items != null && items.size() > recommendedIndex) {
                recommendedProduct = upgradeAdapter.items.get(recommendedIndex);
            }
        }
        selectedProduct = recommendedProduct;

        // Pro users never see the claim text, and the method stops here, so for them the price is
        // not formatted at all.
        if (!isLicensePro()) {
            claimTextView.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        // Only an available recommended product produces claim text. The price string is the
        // upper-cased currency code followed by the amount to two decimals: code USD with amount
        // 4.5 gives "USD4.50", which is then passed with the intro price to
        // LicenseManager.formatPrice.
        if (selectedProduct != null && selectedProduct.available) {
            ProductInfo.Price price = selectedProduct.getPrice();
            Currency currency = Currency.getInstance(price.currencyCode);
            IntroPrice introPrice = selectedProduct.introPrice;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            claimTextView.setText(
                    getString(R.string.text_claim_subscription_with_price,
                            LicenseManager.formatPrice(this, introPrice,
                                    currency.toString().toUpperCase() + decimalFormat.format(price.amount))));
        }
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showUpgradedView() {
        // Hides the loading, list and claim views and shows only the upgraded panel; it is used
        // when the user is already Pro at load time.
        loadingPriceView.setVisibility(View.GONE);
        upgradedView.setVisibility(View.VISIBLE);
        optionsRecyclerView.setVisibility(View.GONE);
        claimTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public void showGpUnavailableDialog() {
        GpUnavailableDialogFragment fragment = new GpUnavailableDialogFragment();
        fragment.showSafely(this, "GPUnavailableDialogFragment");
    }

    @Override
    public void showGpPriceLaidFailedDialog() {
        GpPriceLaidFailedDialogFragment fragment = new GpPriceLaidFailedDialogFragment();
        fragment.showSafely(this, "GPPriceLaidFailedDialogFragment");
    }

    @Override
    public void showGpBillingUnavailableDialog() {
        GpBillingUnavailableDialogFragment fragment = new GpBillingUnavailableDialogFragment();
        fragment.showSafely(this, "GPBillingUnavailableDialogFragment");
    }

    @Override
    public void showNoProPurchased(boolean toast) {
        // Shows the same short toast whatever value the toast flag has.
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProLicensePaused(@NonNull String subsPrimaryId) {
        LOG.debug("==> showProLicensePaused");
        // The dialog cannot be cancelled by back or outside taps, so the user must pick resume,
        // which opens subscription management for subsPrimaryId, or cancel.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.dialog_message_license_paused_to_resume)
                .setPositiveButton(R.string.dialog_button_resume, new ManageSubscriptionClickListener(this, subsPrimaryId))
                .setNegativeButton(R.string.cancel, DismissDialogClickListener.INSTANCE).create().show();
    }

    @Override
    public void showProLicenseUpgraded() {
        LOG.debug("==> showProLicenseUpgraded");
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        // Clearing the items empties the list while the upgraded panel appears; the loading view
        // and the list view keep their current visibility.
        upgradeAdapter.items = null;
        upgradeAdapter.trialConfig = null;
        upgradeAdapter.notifyDataSetChanged();

        upgradedView.setVisibility(View.VISIBLE);
        claimTextView.setVisibility(View.GONE);

        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("purchase_scene", getPurchaseScene());
        // A null selection reports "UNKNOWN"; a ProSubs product reports "subs", and any other type
        // reports "inapp".
        params.put("purchase_type", selectedProduct == null ? "UNKNOWN"
                : selectedProduct.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
        params.put("install_days_count", (System.currentTimeMillis() - getInstallTimeMillis()) / 86400000L);
        params.put("launch_times", getLaunchTimes());
        tracker.trackEvent("IAP_Success", params);
    }

    @Override
    public void showRestoreLoading(String tag) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.ProgressParams parameter = new ProgressDialogFragment.ProgressParams();
        parameter.message = applicationContext.getString(R.string.loading);
        // The caller's tag goes into the dialog parameters, while the fragment tag is fixed so
        // that hideRestoreLoading can find and dismiss the dialog.
        parameter.key = tag;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        fragment.setArguments(args);
        fragment.listener = null;
        fragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showHandlingIabSubPurchaseQuery(String tag) {
        LOG.debug("=== start show HandlingIabSubPurchaseQuery");
        // Skips the call when a dialog with this fragment tag is already present, so repeated
        // subscription handling never stacks two progress dialogs.
        if (getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query") != null) {
            LOG.debug("=== HandlingIabSubPurchaseQuery dialog is showing");
            return;
        }

        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.ProgressParams parameter = new ProgressDialogFragment.ProgressParams();
        parameter.message = applicationContext.getString(R.string.loading);
        parameter.key = tag;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        fragment.setArguments(args);
        fragment.listener = null;
        fragment.showSafely(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void hideHandlingIabSubPurchaseQuery() {
        // Uses the same fragment tag as showHandlingIabSubPurchaseQuery, so the two calls must
        // stay in step.
        LicenseManager.dismissDialog(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void showAlreadyPurchasedPlayIabLicense() {
        AlreadyPurchasedPlayIabLicenseDialogFragment fragment = new AlreadyPurchasedPlayIabLicenseDialogFragment();
        fragment.showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Nullable
    public abstract String getScene();

    @Override
    public void hideRestoreLoading() {
        // Dismisses the dialog that showRestoreLoading opened under this fragment tag.
        LicenseManager.dismissDialog(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String tag) {
        // Shows the loading view whatever tag is passed.
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    public static class GpUnavailableDialogFragment extends ConfirmDialogFragment {

        @Override
        public void onConfirm() {
        }
    }

    /**
     * Closing the price-load failure dialog also finishes the host activity, unless the fragment
     * is no longer attached.
     */
    public static class GpPriceLaidFailedDialogFragment extends CloseableDialogFragment {

        @Override
        public void onClose() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.finish();
        }
    }

    public static class GpBillingUnavailableDialogFragment extends InfoDialogFragment {

        @Override
        public void onConfirm() {
        }
    }

    public static class AlreadyPurchasedPlayIabLicenseDialogFragment extends AlertDialogFragment {

        @Override
        public void onConfirm() {
            // getActivity returns null once the fragment is detached; in that case the confirm
            // click does nothing.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            // On confirm, the license manager sends a feedback email using the host activity.
            LicenseManager2.getInstance(activity).sendFeedbackEmail(activity);
        }
    }
}
