/*
 * Handles the continue button of the exit-confirm dialog. It asks the result fragment to save all
 * of its URLs, tracks the click as coming from the popup along with the result-page-or-history
 * value, and closes the dialog.
 */
package result.dialog;

import android.view.View;

import java.util.HashMap;

import app.avatar.result.AvatarResultFragment;
import app.analytics.EasyTracker;

public final class SaveAllClickListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExitConfirmDialog exitConfirmDialog = this.dialog;
        ExitConfirmDialog.ExitConfirmListener listener = exitConfirmDialog.listener;
        if (listener != null) {
            AvatarResultFragment.ResultExitListener exitListener = (AvatarResultFragment.ResultExitListener) listener;
            AvatarResultFragment fragment = exitListener.fragment;
            // The save starts before tracking and dismissal. With no listener nothing happens and
            // the dialog stays open.
            fragment.saveAll(fragment.urls);
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("isTopOrExitDialog", "PopUp");
            map.put("ResultPageOrHistory", exitListener.fragment.resultPageOrHistory);
            tracker.trackEvent("CLK_SaveALLAvatar", map);
            exitConfirmDialog.dismiss();
        }
    }

    public SaveAllClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }
}
