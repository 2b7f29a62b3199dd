/*
 * Save-dialog callback for the remove screen that routes by license state. Licensed users go
 * straight to the saving loader. Unlicensed users go to the save request flow on success, and to a
 * pro purchase screen on cancel.
 */
package app.edit.callback;

import app.billing.LicenseChecker;
import app.storage.prefs.RemoteConfigs;
import app.editor.dialogs.SaveProDialogFragment;

import app.common.Logger;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class EditRemoveActionListener implements SaveProDialogFragment.ProSaveCallback {
	public final EditRemoveActivity activity;

	public EditRemoveActionListener(EditRemoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (!LicenseChecker.getInstance(this.activity.context).isLicensed()) {
			EditRemoveActivity.onSaveRequested(this.activity);
		} else {
			this.activity.showSavingLoading();
		}
	}

	@Override
    public void onCancel() {
		if (LicenseChecker.getInstance(this.activity.getBaseContext()).isLicensed()) {
			EditRemoveActivity activity = this.activity;
			Logger logger = EditRemoveActivity.logger;
			activity.showSavingLoading();
		} else if (RemoteConfigs.isJumpToProPromotionActivity()) {
			ProPromotionActivity.launch(this.activity, "remove_pro_save");
		} else {
			ProLicenseUpgradeActivity.start2(this.activity, "remove_pro_save");
		}
	}
}
