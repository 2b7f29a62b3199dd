/*
 * Save-options callback for the remove screen with the same license routing as the save-dialog
 * callback. Watching an ad shows the saving loader for licensed users and starts the save request
 * otherwise. Going pro shows the loader when licensed and otherwise opens a purchase screen.
 */
package app.edit.callback;

import app.billing.LicenseChecker;
import app.storage.prefs.RemoteConfigs;
import app.ui.dialog2.SaveOptionsDialog;

import app.common.Logger;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class EditRemoveFeatureListener implements SaveOptionsDialog.SaveOptionsListener {
	public final EditRemoveActivity activity;

	public EditRemoveFeatureListener(EditRemoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWatchAd() {
		if (!LicenseChecker.getInstance(this.activity.context).isLicensed()) {
			EditRemoveActivity.onSaveRequested(this.activity);
		} else {
			this.activity.showSavingLoading();
		}
	}

	@Override
	public void onGoPro() {
		if (LicenseChecker.getInstance(this.activity.getBaseContext()).isLicensed()) {
			Logger logger = EditRemoveActivity.logger;
			this.activity.showSavingLoading();
		} else if (RemoteConfigs.isJumpToProPromotionActivity()) {
			ProPromotionActivity.launch(this.activity, "remove_pro_save");
		} else {
			ProLicenseUpgradeActivity.start2(this.activity, "remove_pro_save");
		}
	}
}
