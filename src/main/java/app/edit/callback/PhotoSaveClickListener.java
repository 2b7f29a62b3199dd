/*
 * Handles the save button of the photo editor by choosing one save path and then logging a save
 * event for the current tool. The checks run in a fixed order: an existing saved result, the daily
 * save limit, then remote config and license status, which decide between the save fragment, an
 * upgrade screen and a new-save dialog.
 */
package app.edit.callback;

import android.view.View;

import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import app.storage.prefs.RemoteConfigs;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class PhotoSaveClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public PhotoSaveClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditPhotoActivity act = activity;
        // A result that was already saved only brings back the saving screen, and the limit check
        // is skipped for it.
        if (act.hasSavedResult) {
            act.showSavingLoading();
        } else if (SaveLimitManager.getInstance(act.getBaseContext()).isSaveLimitReached()) {
            act.showDailyLimit();
        } else {
            // Either the free-save config or a valid license opens the save fragment directly.
            if (RemoteConfigs.isFreeSaveDialogModel() || LicenseChecker.getInstance(act.context).isLicensed()) {
                act.showStartSavingFragment();
            } else if (RemoteConfigs.isDirectJumpUpgradeProForUnlockSave()) {
                // Set before the upgrade screen opens, so it is already true when this screen is
                // left.
                act.pendingSaveLoading = true;
                boolean replaceWithPromotion = RemoteConfigs.isJumpToProPromotionActivity();
                if (replaceWithPromotion) {
                    ProPromotionActivity.launch(act, "unlock_save");
                } else {
                    ProLicenseUpgradeActivity.start2(act, "unlock_save");
                }
            } else {
                act.showStartNewSaveDialog();
            }
        }
        // The event is logged after whichever branch ran, even a blocked save. Ordinals other than
        // 0, 1, 3 and 4 log nothing.
        switch (act.currentBarType.ordinal()) {
            case 0:
                EasyTracker.getInstance().trackEvent("CLK_SaveDescratch", null);
                break;
            case 1:
                EasyTracker.getInstance().trackEvent("CLK_SaveEnhance", null);
                break;
            case 3:
                EasyTracker.getInstance().trackEvent("CLK_SaveColorize", null);
                break;
            case 4:
                EasyTracker.getInstance().trackEvent("CLK_SaveRemove", null);
                break;
        }
    }
}
