/*
 * Logs a get-pro tap tagged with the edit type's name, then opens one of two upgrade screens
 * chosen by a remote config flag.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;
import app.storage.prefs.RemoteConfigs;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class GetProClickListener implements View.OnClickListener {
    public final EditProgressDialog2 fragment;

    public GetProClickListener(EditProgressDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EasyTracker.getInstance().trackEvent("CLK_PreviewGetPro", EasyTracker.CommonParams.wrap(fragment.editType.type.name()));
        // If the flag is true, the promotion screen opens; otherwise the license upgrade screen
        // opens. Both receive the same source label, edit_preview_process.
        if (RemoteConfigs.isJumpToProPromotionActivity()) {
            ProPromotionActivity.launch(fragment.getActivity(), "edit_preview_process");
        } else {
            ProLicenseUpgradeActivity.start2(fragment.getActivity(), "edit_preview_process");
        }
    }
}
