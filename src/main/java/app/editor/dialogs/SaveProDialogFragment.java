/*
 * Bottom-anchored dialog shown before a save, with before and after images and a title chosen from
 * the edit type in its arguments. If the license is active, or remote config turns purchases off,
 * the main button just reads as a save button. Otherwise it shows a progress bar and asks
 * ProLicensePriceController to load products, and billingListener fills in the price line and
 * button text when they arrive. Billing outcomes drive setLoading, toasts and helper dialogs; an
 * upgrade success goes through finishUpgrade, which dismisses the dialog and calls
 * ProSaveCallback.onSuccess. onResume also completes the save once pendingSave is set and the
 * license has become active.
 */
package app.editor.dialogs;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import ai.request.PhotoUtils;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import app.billing.ProLicensePriceController.PurchaseFlowCallback;
import app.common.Logger;
import app.billing.LicenseController;
import license.LicenseManager;
import license.model.IntroPrice;
import license.model.ProductInfo;
import app.license.helper.dialog.CloseableDialogFragment;
import app.license.helper.dialog.ConfirmDialogFragment;
import app.license.helper.dialog.InfoDialogFragment;
import app.storage.prefs.RemoteConfigs;
import app.ui.dialog.BaseDialogFragment;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * 保存前的会员升级提示弹窗
 */
public class SaveProDialogFragment extends BaseDialogFragment<FragmentActivity> {
	public static final Logger logger = new Logger("UpgradeProToSaveFragment");
	public RelativeLayout buttonContainer;
	public AppCompatTextView subscribeText;
	public TextView priceText;
	public EditBarType editType;
	public ProgressBar progressBar;
	public ObjectAnimator animator;
	public Bitmap afterBitmap;
	public Bitmap beforeBitmap;
	/**
	 * Read in onResume: when true, the license is active and a callback is set, the dialog
	 * dismisses itself and reports success.
	 */
	public boolean pendingSave = false;
	public ProSaveCallback callback;
	/**
	 * Product picked in onItemsLoaded. It stays null until items load, which is why onError
	 * reports the purchase type as UNKNOWN.
	 */
	@Nullable
	public ProductInfo product;
	@NonNull
	public final PurchaseFlowCallback billingListener = new PurchaseFlowCallback() {
		@Override
		public void onError(final String message) {
			setLoading(false);
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			final EasyTracker tracker = EasyTracker.getInstance();
			final HashMap<String, Object> params = new HashMap<>();
			params.put("purchase_scene", "save_dialog");
			// Subscription products are tagged subs and all other product types inapp.
			params.put("purchase_type", product == null ?
					"UNKNOWN" : product.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
			tracker.trackEvent("IAP_Failed", params);
		}

		@Override
		public void onNoNetwork() {
			setLoading(false);
			new StoreUnavailableDialog().showSafely(getActivity(), "GPUnavailableDialogFragment");
		}

		@Override
		public void onRestoreFailed() {
			setLoading(false);
		}

		@Override
		public void onNetworkUnavailable() {
			setLoading(false);
			Toast.makeText(getContext(), getString(com.luck.picture.lib.R.string.msg_network_error), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onUpgradeSuccess() {
		}

		@Override
		public void onLicenseActive() {
			setLoading(false);
		}

		@Override
		public void onAlreadyPro() {
			// finishUpgrade hides the progress bar itself, so no separate setLoading call is
			// needed here.
			finishUpgrade(SaveProDialogFragment.this);
		}

		@Override
		public void onAlreadyPurchased() {
			setLoading(false);
			finishUpgrade(SaveProDialogFragment.this);
		}


		@Override
		public void onRefreshUi() {
			setLoading(false);
		}

		@Override
		public void onPurchaseStarted() {
			setLoading(false);
			new BillingUnavailableDialog().showSafely(getActivity(), "GPBillingUnavailableDialogFragment");
		}

		@Override
		public void onPurchaseCancelled() {
			setLoading(false);
		}

		@Override
		public void onDismiss() {
			setLoading(false);
		}

		@Override
		public void onProgress(final String stage) {
			setLoading(true);
		}

		@Override
		public void onStep(final String stage) {
			setLoading(true);
		}

		@Override
		public void onWaitingForPurchase(final String registeredDealId) {
			// The button is disabled and the price line shows a loading message until
			// onItemsLoaded enables the button again.
			setLoading(true);
			if(buttonContainer!=null){
				buttonContainer.setEnabled(false);
			}
			priceText.setVisibility(View.VISIBLE);
			priceText.setText(R.string.tv_loading_price);
		}

		@Override
		public void onPurchaseFinished() {
			setLoading(false);
			final PriceFailedDialog dialog = new PriceFailedDialog();
			if (!dialog.isAdded())
				dialog.showSafely(getActivity(), "GPPriceLaidFailedDialogFragment");
			// The listener is read only in onClose, so it can be attached after the dialog is
			// shown. Closing the price-failure dialog also dismisses this dialog.
			dialog.dismissListener = () ->
					SaveProDialogFragment.this.dismiss();
		}

		@Override
		public void onItemsLoaded(final List<ProductInfo> items, int initialProIndex) {
			// A null or empty list changes nothing, so the progress bar shown by onCreateView
			// stays visible.
			if (items != null && !items.isEmpty()) {
				setLoading(false);
				// If the license is already active, the price line and button text are left as
				// they are.
				if (!LicenseController.getInstance(getActivity()).isLicensed()) {
					// An out-of-range index falls back to the first item. With three items, index
					// 1 picks the second, while 5 or -1 pick item 0.
					if (initialProIndex >= 0 && initialProIndex < items.size()) {
						product = items.get(initialProIndex);
					} else {
						product = items.get(0);
					}
					if (product != null) {
						final ProductInfo.Price introPrice = product.getPrice();
						// Currency.getInstance throws for a code it does not recognise. Its
						// toString gives the ISO code, so a USD amount of 4.5 becomes the text
						// USD4.50 passed to LicenseManager.formatPrice.
						final Currency currency = Currency.getInstance(introPrice.currencyCode);
						final IntroPrice introPrices = product.introPrice;
						final DecimalFormat format = new DecimalFormat("0.00");
						if(buttonContainer!=null){
							buttonContainer.setEnabled(true);
						}
						// Trial products get the trial wording on both the price line and the
						// button; other products get the subscription wording and a continue
						// label.
						if (product.hasFreeTrial) {
							if(priceText!=null){
								priceText.setVisibility(View.VISIBLE);
								priceText.setText(
										Html.fromHtml(getString(R.string.free_trial_3_days_trial_update,LicenseManager.formatPrice(getContext(), introPrices,
												currency.toString().toUpperCase()+format.format(introPrice.amount)))));
							}
							if (subscribeText != null)
								subscribeText.setText(R.string.start_free_trial_update);
						} else {
							if(priceText!=null){
								priceText.setVisibility(View.VISIBLE);
								priceText.setText(
										Html.fromHtml(getString(R.string.free_trial_sub_info_update,LicenseManager.formatPrice(getContext(), introPrices,
												currency.toString().toUpperCase()+format.format(introPrice.amount)))));
							}
							if (subscribeText != null)
								subscribeText.setText(R.string.promotion_update_continue);
						}
					}
				}
			}
		}
	};

	/**
	 * Static so it can be called from the anonymous listener with the outer instance. If the
	 * fragment is no longer attached to an activity, it only hides the progress bar: no toast, no
	 * dismiss and no callback.
	 */
	public static void finishUpgrade(final SaveProDialogFragment dialog) {
		dialog.setLoading(false);
		final FragmentActivity activity = dialog.getActivity();
		if (activity != null) {
			Toast.makeText(activity, com.luck.picture.lib.R.string.label_pro_upgraded_status, Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			final ProSaveCallback callback = dialog.callback;
			if (callback != null)
				callback.onSuccess();
		}
	}

	/**
	 * Null-safe because billing callbacks can arrive before onCreateView has found the progress
	 * bar.
	 */
	public final void setLoading(final boolean loading) {
		if (progressBar == null) return;
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_fragment_start_save, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments the edit type defaults to Enhance.
			editType = (EditBarType) bundle.getSerializable("edit_type");
		} else {
			editType = EditBarType.Enhance;
		}
		ImageView closeImg = view.findViewById(R.id.ic_close);
		subscribeText = view.findViewById(R.id.tv_pro_promotion_subscribe);
		buttonContainer = view.findViewById(R.id.btn_container);
		TextView privacyView = view.findViewById(R.id.tv_privacy_policy);
		priceText = view.findViewById(R.id.tv_pro_promotion_price);
		TextView titleView = view.findViewById(com.luck.picture.lib.R.id.tv_title);
		progressBar = view.findViewById(R.id.progress);
		ImageView beforeImageView = view.findViewById(R.id.iv_before);
		ImageView afterImageView = view.findViewById(R.id.iv_after);
		ImageView vipView = view.findViewById(R.id.iv_vip_icon);
		ImageView nextView = view.findViewById(R.id.iv_next);
		if (afterBitmap != null) {
			afterImageView.setImageBitmap(afterBitmap);
		}
		if (beforeBitmap != null) {
			beforeImageView.setImageBitmap(beforeBitmap);
		}
		String title = getString(R.string.enhanced);
		// Titles are picked by enum position, so reordering EditBarType changes which title
		// appears. Ordinals above 4 keep the default enhanced title.
		switch (editType.ordinal()) {
			case 0:
				title = getString(R.string.repaired);
				break;
			case 1:
			case 2:
				title = getString(R.string.enhanced);
				break;
			case 3:
				title = getString(R.string.colorized);
				break;
			case 4:
				title = getString(R.string.object_removed);
				break;
		}
		titleView.setText(getString(R.string.tv_pro_save_title, title));
		closeImg.setOnClickListener(new DismissClickListener3(this));
		privacyView.setOnClickListener(new PrivacyClickListener(this));
		// Pulses the button between 0.9 scale and normal every 1000 ms. The animator is cancelled
		// in onDestroy.
		animator = PhotoUtils.createPulseAnimator(buttonContainer, 0.9F, 0.9F, 1000L);
		animator.start();
		buttonContainer.setOnClickListener(new RetainContinueClickListener(this));
		// Three states: a licensed user, an unlicensed user with in-dialog purchase, and an
		// unlicensed user without purchase, whose icons point on to the pro screen.
		if (LicenseChecker.getInstance(getContext()).isLicensed()) {
			buttonContainer.setEnabled(true);
			subscribeText.setText(getString(R.string.tv_save_btn_title));
			priceText.setVisibility(View.GONE);
			privacyView.setVisibility(View.GONE);
			vipView.setVisibility(View.GONE);
			nextView.setVisibility(View.GONE);
		} else {
			// The price line and button text are filled in later by billingListener.onItemsLoaded.
			if (RemoteConfigs.isUpgradeProDialogSupportPurchase()) {
				vipView.setVisibility(View.GONE);
				nextView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				ProLicensePriceController.getInstance(getContext()).loadIabItems(billingListener);
			} else {
				buttonContainer.setEnabled(true);
				subscribeText.setText(getString(R.string.tv_save_btn_title));
				priceText.setVisibility(View.GONE);
				privacyView.setVisibility(View.INVISIBLE);
				vipView.setVisibility(View.VISIBLE);
				nextView.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PhotoUtils.cancelAnimator(animator);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the button text from the current license state, which may have changed while
		// the dialog was in the background.
		if (subscribeText != null) {
			if (LicenseChecker.getInstance(getContext()).isLicensed()) {
				subscribeText.setText(getString(R.string.tv_save_btn_title));
			} else {
				if (!RemoteConfigs.isUpgradeProDialogSupportPurchase()) {
					subscribeText.setText(getString(R.string.tv_save_btn_title));
				}
			}
		}
		if (pendingSave && LicenseChecker.getInstance(getContext()).isLicensed() && callback != null) {
			dismiss();
			callback.onSuccess();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		final Dialog dialog = getDialog();
		if (dialog != null) {
			// Anchors the window to the bottom with no padding, full width (-1) and wrapped height
			// (-2), and uses the bottom slide animation.
			Window window = getDialog().getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			window.getDecorView().setPadding(0, 0, 0, 0);
			window.setWindowAnimations(R.style.DialogBottomAnimation);
			window.setLayout(-1, -2);
		}
	}

	/**
	 * Price-load failure dialog. onClose dismisses it first, then notifies dismissListener if one
	 * was set.
	 */
	public static class PriceFailedDialog extends CloseableDialogFragment {
		public DismissListener dismissListener;

		@Override
		public void onClose() {
			dismiss();
			final PriceFailedDialog.DismissListener listener = dismissListener;
			if (listener != null)
				listener.onDismiss();
		}

		public interface DismissListener {
			void onDismiss();
		}
	}

	/**
	 * Only informs the user. Confirming adds nothing to the base class behaviour.
	 */
	public static class StoreUnavailableDialog extends ConfirmDialogFragment {
		@Override
		public void onConfirm() {
		}
	}

	public static class BillingUnavailableDialog extends InfoDialogFragment {
		@Override
		public void onConfirm() {

		}
	}

	/**
	 * Outcome hooks supplied by whoever shows the dialog. onSuccess is called from finishUpgrade
	 * and from onResume.
	 */
	public interface ProSaveCallback {
		void onSuccess();

		void onCancel();
	}
}
