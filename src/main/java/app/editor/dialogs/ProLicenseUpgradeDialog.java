/*
 * Bottom-sheet dialog fragment that offers a Pro upgrade for the editing tool named in its
 * arguments. onCreateView inflates the view and starts a pulse on the subscribe button. When
 * remote config allows purchases in the dialog, it asks ProLicensePriceController for products,
 * and the answer comes back through billingListener. That callback fills the price text and button
 * label from the chosen ProductInfo and shows the failure, progress and already-purchased dialogs.
 * On an already-Pro result it dismisses and reapplies the activity's pending model selection,
 * which onResume also does when pendingUpgradeCheck is set and the license check passes.
 */
package app.editor.dialogs;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

import ai.request.PhotoUtils;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import app.billing.ProLicensePriceController.PurchaseFlowCallback;
import app.edit.callback.EditEnhanceListener;
import app.filter.model.FilterOption;
import app.license.helper.dialog.AlertDialogFragment;
import app.license.helper.dialog.CloseableDialogFragment;
import app.license.helper.dialog.ConfirmDialogFragment;
import app.license.helper.dialog.InfoDialogFragment;
import app.model.ToolGuide;
import app.storage.prefs.RemoteConfigs;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog.ProgressDialogFragment;
import app.util.ArgBuilder;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.IntroPrice;
import license.model.ProductInfo;

/**
 * Dialog for upgrading to Pro license.
 */
public class ProLicenseUpgradeDialog extends BaseDialogFragment
{
    /**
     * Set to 0 in the static block at the end of the class.
     */
    public static final int defaultIndex;
    /**
     * The tool the upgrade is offered for. It comes from the "edit_type" argument or a default
     * Enhance guide, and its type's text resource is used in the title.
     */
    public ToolGuide editType;
    public AppCompatTextView subscribeButton;
    public ProgressBar progressBar;
    public TextView priceText;
    public TextView privacyText;

    /**
     * Started in onCreateView and cancelled in onDestroy.
     */
    public ObjectAnimator pulseAnimator;
    /**
     * Must be an EditEnhanceListener, because onResume and onAlreadyPro cast it to reach the
     * activity; any other UpgradeListener would throw ClassCastException there.
     */
    public UpgradeListener listener;
    @Nullable
    public ProductInfo selectedProduct;
    /**
     * When true, onResume checks the license and, if the user is licensed, closes the dialog and
     * reapplies the activity's selected model.
     */
    public boolean pendingUpgradeCheck = false;

    @Override
    public void onStart()
    {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height, anchored
            // to the bottom by the gravity set above.
            window.setLayout(-1, -2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle)
    {
        View view = inflater.inflate(R.layout.view_fragment_pro_license_upgrade, container, false);
        Bundle args = getArguments();
        // Arguments, when present, must carry a ToolGuide under "edit_type", because the title
        // line below reads editType.type.
        if (args != null) {
            editType = (ToolGuide) args.getSerializable("edit_type");
        } else {
            editType = new ToolGuide(EditBarType.Enhance, R.drawable.gif_enhance, R.string.tv_guide_enhance_title, false);
        }
        ImageView closeButton = view.findViewById(R.id.ic_close);

        subscribeButton = view.findViewById(R.id.tv_pro_promotion_subscribe);
        // Stays disabled until onItemsLoaded receives products, unless purchases are not offered
        // in the dialog, in which case the else branch below enables it.
        subscribeButton.setEnabled(false);

        priceText = view.findViewById(R.id.tv_pro_promotion_price);
        priceText.setVisibility(View.GONE);

        privacyText = view.findViewById(R.id.tv_privacy_policy);

        TextView titleText = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        progressBar = view.findViewById(R.id.progress);
        titleText.setText(this.getString(R.string.tv_advanced_fun, this.getString(editType.type.getTextRes())));
        closeButton.setOnClickListener(new DialogDismissClickListener(this));
        privacyText.setOnClickListener(new PrivacyPolicyClickListener2(this));
        pulseAnimator = PhotoUtils.createPulseAnimator(subscribeButton, 0.9f, 0.9f, 1000L);
        pulseAnimator.start();
        // With in-dialog purchases the spinner shows and the price load goes through
        // billingListener. Otherwise the button is enabled at once and no price is shown.
        if (RemoteConfigs.isUpgradeProDialogSupportPurchase()) {
            progressBar.setVisibility(View.VISIBLE);
            ProLicensePriceController.getInstance(getContext()).loadIabItems(billingListener);
        } else {
            subscribeButton.setEnabled(true);
            priceText.setVisibility(View.GONE);
        }
        // The listener is set in both branches, but a disabled view does not dispatch clicks, so
        // in the purchase branch clicks start only after products arrive.
        subscribeButton.setOnClickListener(new UpgradeClickListener(this));
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PhotoUtils.cancelAnimator(pulseAnimator);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The spinner is hidden on every resume, even while a price load started in onCreateView
        // is still pending.
        progressBar.setVisibility(View.GONE);
        // All three must hold: an upgrade check was requested, LicenseChecker reports a license,
        // and a listener is attached that leads to the activity.
        if (pendingUpgradeCheck && LicenseChecker.getInstance(getContext()).isLicensed() && listener != null) {
            dismiss();
            EditEnhanceActivity activity = ((EditEnhanceListener) listener).activity;
            FilterOption pendingItem = activity.selectedModelItem;
            // After dismissing, the activity's selectedModelItem is reapplied through selectModel
            // if one is set.
            if (pendingItem != null) {
                activity.selectModel(pendingItem);
            }
        }
    }

    /**
     * Shown by onNoNetwork; its onConfirm is empty, so confirming adds no action of its own.
     */
    public static class GooglePlayUnavailableDialog extends ConfirmDialogFragment {

        @Override
        public void onConfirm()
        {
        }
    }

    /**
     * Shown by onPurchaseStarted; its onConfirm is empty as well.
     */
    public static class BillingUnavailableDialog extends InfoDialogFragment {

        @Override
        public void onConfirm()
        {
        }
    }

    /**
     * Shown by onAlreadyPurchased. Confirming opens a feedback email through LicenseManager2, and
     * this is skipped when the fragment is no longer attached to an activity.
     */
    public static class AlreadyPurchasedDialog extends AlertDialogFragment {

        @Override
        public void onConfirm()
        {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            LicenseManager2.getInstance(activity).sendFeedbackEmail(activity);
        }
    }

    /**
     * Shown by onPurchaseFinished. onClose dismisses it and then runs callback, which
     * onPurchaseFinished sets so that the upgrade dialog closes too.
     */
    public static class PriceLoadFailedDialog extends CloseableDialogFragment
    {


        public Callback callback;

        @Override
        public void onClose()
        {
            this.dismiss();
            if (callback != null) {
                this.callback.onDismiss();
            }
        }

        public interface Callback
        {

            void onDismiss();

        }

    }

    /**
     * Has no methods. This class only uses it by casting the listener to EditEnhanceListener.
     */
    public interface UpgradeListener
    {

    }


    /**
     * Most callbacks put the privacy footer back, replacing the loading label set in
     * onWaitingForPurchase.
     */
    @NonNull
    public final PurchaseFlowCallback billingListener = new PurchaseFlowCallback() {

        // Treated as a failed price load: it restores the footer and shows PriceLoadFailedDialog.
        @Override
        public void onPurchaseFinished()
        {
            if (privacyText != null) {
                privacyText.setText(getString(R.string.pro_license_bottom_Privacy));
            }
            PriceLoadFailedDialog dialog = new PriceLoadFailedDialog();
            if (!dialog.isAdded()) {
                dialog.showSafely(getActivity(), "GPPriceLaidFailedDialogFragment");
            }
            // Closing the failure dialog also closes this dialog
            dialog.callback = () -> ProLicenseUpgradeDialog.this.dismiss();
        }

        @Override
        public void onWaitingForPurchase(String message)
        {
            if (privacyText != null) {
                privacyText.setText(getString(R.string.tv_loading_price));
            }
        }

        @Override
        public void onUpgradeSuccess()
        {
            if (privacyText != null) {
                privacyText.setText(getString(R.string.pro_license_bottom_Privacy));
            }
        }

        @Override
        public void onRefreshUi()
        {
            if (privacyText != null) {
                privacyText.setText(getString(R.string.pro_license_bottom_Privacy));
            }
        }

        @Override
        public void onAlreadyPurchased()
        {
            new AlreadyPurchasedDialog().showSafely(getActivity(), "AlreadyPurchasedPlayIabLicenseDialogFragment");
        }


        @Override
        public void onItemsLoaded(List<ProductInfo> products, int availableCount)
        {
            // A null or empty list leaves the button and spinner as they were; only the footer
            // reset at the end runs.
            if (products != null && !products.isEmpty()) {
                subscribeButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                // A licensed user gets an enabled button, but no product is chosen and no price is
                // shown.
                if (!LicenseManager2.getInstance(getActivity()).isLicensed()) {
                    // availableCount picks the product when it is a valid index. For example, with
                    // 3 products, 2 selects the third, while 3 or -1 falls back to the first.
                    if (availableCount >= 0 && availableCount < products.size()) {
                        selectedProduct = products.get(availableCount);
                    } else {
                        selectedProduct = products.get(0);
                    }

                    if (selectedProduct != null) {
                        ProductInfo.Price priceItem = selectedProduct.getPrice();
                        // Currency.getInstance throws IllegalArgumentException if currencyCode is
                        // not an ISO 4217 code.
                        Currency currency = Currency.getInstance(priceItem.currencyCode);
                        IntroPrice subPrice = selectedProduct.introPrice;
                        // "0.00" gives exactly two decimals, for example 4.5 becomes "4.50". The
                        // builder it is appended to starts with the currency code in upper case.
                        DecimalFormat priceFormat = new DecimalFormat("0.00");
                        if (subscribeButton != null) {
                            subscribeButton.setEnabled(true);
                        }
                        // Both branches pass the intro price and the formatted price to
                        // LicenseManager.formatPrice and render the string as HTML. They differ in
                        // the text resource and the button label: free trial or continue.
                        if (selectedProduct.hasFreeTrial) {
                            if (priceText != null) {
                                priceText.setVisibility(View.VISIBLE);
                                priceText.setText(Html.fromHtml(getString(R.string.free_trial_3_days_trial_update,
                                        LicenseManager.formatPrice(getContext(),
                                                subPrice,
                                                ArgBuilder.appendFormatted(priceFormat, priceItem.amount, new StringBuilder().append(currency.toString().toUpperCase()))))));
                            }
                            if (subscribeButton != null) {
                                subscribeButton.setText(R.string.start_free_trial_update);
                            }
                        } else {
                            if (priceText != null) {
                                priceText.setVisibility(View.VISIBLE);
                                priceText.setText(Html.fromHtml(getString(R.string.free_trial_sub_info_update,
                                        LicenseManager.formatPrice(getContext(),
                                                subPrice,
                                                ArgBuilder.appendFormatted(priceFormat, priceItem.amount, new StringBuilder().append(currency.toString().toUpperCase()))))));
                            }
                            if (subscribeButton != null) {
                                subscribeButton.setText(R.string.promotion_update_continue);
                            }
                        }

                    }
                }
            }
            // Runs on every path, including an empty product list or a licensed user.
            if (privacyText != null) {
                privacyText.setText(getString(R.string.pro_license_bottom_Privacy));
            }
        }

        @Override
        public void onPurchaseStarted()
        {
            // This callback only shows BillingUnavailableDialog; nothing is purchased here.
            new BillingUnavailableDialog().showSafely(getActivity(), "GPBillingUnavailableDialogFragment");
        }

        @Override
        public void onError(String message)
        {
            if (privacyText != null) {
                privacyText.setText(getString(R.string.pro_license_bottom_Privacy));
            }
            // The raw error message is shown as a short toast before the IAP_Failed event is
            // logged.
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            EasyTracker tracker = EasyTracker.getInstance();
            
            java.util.HashMap<String, Object> params = new java.util.HashMap<String, Object>();
            // purchase_scene is always "model_changed". purchase_type is "subs" for ProSubs,
            // "inapp" for any other type, and "UNKNOWN" when no product was selected.
            params.put("purchase_scene", "model_changed");
            params.put("purchase_type", selectedProduct == null ? "UNKNOWN" :
                        (selectedProduct.type == ProductInfo.ProductType.ProSubs) ? "subs"
                                : "inapp");
            tracker.trackEvent("IAP_Failed", params);
        }

        @Override
        public void onAlreadyPro()
        {
            // Dismisses and then reapplies the activity's pending model, the same steps onResume
            // takes after a passed license check.
            Toast.makeText(getActivity(), getString(com.luck.picture.lib.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
            dismiss();
            if (listener != null) {
                EditEnhanceActivity activity = ((EditEnhanceListener) listener).activity;
                FilterOption pendingItem = activity.selectedModelItem;
                if (pendingItem != null) {
                    activity.selectModel(pendingItem);
                }
            }
        }

        @Override
        public void onProgress(String message)
        {
            // getActivity is dereferenced directly, so the fragment must still be attached when
            // this callback runs.
            Context context = getActivity().getApplicationContext();
            ProgressDialogFragment.ProgressParams params = new ProgressDialogFragment.ProgressParams();
            params.message = context.getString(com.luck.picture.lib.R.string.loading);
            // The message argument becomes the dialog's key, while the visible text is the generic
            // loading string.
            params.key = message;
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("parameter", params);
            dialog.setArguments(args);
            // With no listener set, the progress dialog is closed through onDismiss, which looks
            // it up by the tag below.
            dialog.listener = null;
            // This tag must match the one passed in onDismiss, or the progress dialog is
            // never closed.
            dialog.showSafely(getActivity(), "loading_for_purchase_iab_pro");
        }

        @Override
        public void onDismiss()
        {
            LicenseManager.dismissDialog(getActivity(), "loading_for_purchase_iab_pro");
        }

        @Override
        public void onNoNetwork()
        {
            new GooglePlayUnavailableDialog().showSafely(ProLicenseUpgradeDialog.this.getActivity(), "GPUnavailableDialogFragment");
        }

        @Override
        public void onNetworkUnavailable()
        {
            // Unlike onNoNetwork, this shows only a long toast and no dialog.
            Toast.makeText(getContext(), getString(com.luck.picture.lib.R.string.msg_network_error), Toast.LENGTH_LONG).show();
        }

        // This and the three callbacks after it are empty: license-active, restore-failure, step
        // and cancellation events change nothing in this dialog.
        @Override
        public void onLicenseActive()
        {
        }

        @Override
        public void onRestoreFailed()
        {
        }

        @Override
        public void onStep(String message)
        {
        }

        @Override
        public void onPurchaseCancelled()
        {
        }
    };


    static {
        // The only assignment of defaultIndex; it runs once, when the class is initialized.
        defaultIndex = 0;
    }

}
