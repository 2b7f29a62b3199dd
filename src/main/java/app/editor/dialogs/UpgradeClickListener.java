package app.editor.dialogs;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.billing.ProLicensePriceController;
import license.model.ProductInfo;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.util.AppUsageUtils;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

/**
 * Upgrade button: buys inline when remote config allows it, otherwise opens a purchase page.
 */
public final class UpgradeClickListener implements View.OnClickListener {
	public final ProLicenseUpgradeDialog dialog;

	public UpgradeClickListener(final ProLicenseUpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		final ProLicenseUpgradeDialog dialog = this.dialog;
		if (RemoteConfigs.isUpgradeProDialogSupportPurchase()) {
			final ProductInfo product;
			// With no selected product the click does nothing, and the spinner shows only when a
			// purchase starts.
			if ((product = dialog.selectedProduct) != null) {
				dialog.progressBar.setVisibility(View.VISIBLE);
				final EasyTracker tracker = EasyTracker.getInstance();
				final HashMap<String, Object> params = new HashMap<>();
				params.put("purchase_scene", "model_changed");
				// Only ProSubs is reported as "subs"; every other product type is reported as
				// "inapp".
				params.put("purchase_type", product.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
				params.put("install_days_count", AppUsageUtils.getInstallDaysCount(dialog.getContext()));
				params.put("launch_times", PrefStore.getLaunchTimes(dialog.getContext()));
				tracker.trackEvent("IAP_Begin", params);
				ProLicensePriceController.getInstance(dialog.getContext()).purchase(dialog.getActivity(), dialog.selectedProduct, "model_changed", dialog.billingListener);
			}
		} else {
			// Set before leaving the dialog to mark that a purchase page was opened from here.
			dialog.pendingUpgradeCheck = true;
			if (RemoteConfigs.isJumpToProPromotionActivity())
				ProPromotionActivity.start(dialog.getActivity(), "pro_license_upgrade_fragment");
			else
				ProLicenseUpgradeActivity.start2(dialog.getContext(), "pro_license_upgrade_fragment");
		}
	}
}
