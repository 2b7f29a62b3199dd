/*
 * Handles the save button on the enhance screen. It picks one save path from the pending ad, the
 * daily limit, remote config and license state, then logs a save event for the current toolbar
 * type.
 */
package app.edit.callback;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import app.storage.prefs.RemoteConfigs;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final EditEnhanceActivity activity;

    public SaveClickListener(EditEnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditEnhanceActivity enhanceActivity = this.activity;

        // Order matters here: a pending ad wins over the daily limit, which wins over the license
        // check, and only one branch runs.
        if (enhanceActivity.adPending) {
            enhanceActivity.showSavingLoading();
        }
        else if (SaveLimitManager.getInstance(enhanceActivity.getBaseContext()).isSaveLimitReached()) {
            enhanceActivity.showDailyLimit();
        }
        else if (!RemoteConfigs.isFreeSaveDialogModel() && !LicenseChecker.getInstance(enhanceActivity.context).isLicensed()) {
            if (RemoteConfigs.isDirectJumpUpgradeProForUnlockSave()) {
                // The flag is set before either upgrade screen launches, and only on this path.
                enhanceActivity.pendingSaveLoading = true;
                if (RemoteConfigs.isJumpToProPromotionActivity()) {
                    ProPromotionActivity.launch(enhanceActivity, "unlock_save");
                }
                else {
                    ProLicenseUpgradeActivity.start2(enhanceActivity, "unlock_save");
                }
            }
            else {
                enhanceActivity.showStartNewSaveDialog();
            }
        }
        else {
            // Licensed users, and every user under the free-save model, go straight to the saving
            // fragment.
            enhanceActivity.showStartSavingFragment();
        }


        // Analytics run after every branch, including the limit and upgrade branches. Ordinal 0
        // logs ACT_EnterDescratch, 1 logs CLK_SaveEnhance with a source, 3 logs CLK_SaveColorize,
        // 4 logs CLK_SaveRemove and 7 logs ACT_EnterAnimate; any other ordinal logs nothing.
        int idx = enhanceActivity.currentBarType.ordinal();
        if (idx != 0) {
            if (idx != 1) {
                if (idx != 3) {
                    if (idx != 4) {
                        if (idx == 7) {
                            EasyTracker.getInstance().trackEvent("ACT_EnterAnimate", null);
                        }
                    } else {
                        EasyTracker.getInstance().trackEvent("CLK_SaveRemove", null);
                    }
                } else {
                    EasyTracker.getInstance().trackEvent("CLK_SaveColorize", null);
                }
            } else {

                // If modelName is null or empty, set it to "base" as a fallback
                String source = TextUtils.isEmpty(enhanceActivity.modelName) ? "base" : enhanceActivity.modelName;

                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("source", source);
                tracker.trackEvent("CLK_SaveEnhance", params);
            }
        } else {
            EasyTracker.getInstance().trackEvent("ACT_EnterDescratch", null);
        }
    }
}
