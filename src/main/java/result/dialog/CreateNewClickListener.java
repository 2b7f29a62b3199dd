/*
 * Handles the exit button of the exit-confirm dialog. It tracks a create-new event tagged with the
 * result-page-or-history value, tells the result fragment's listener to confirm, and closes both
 * the fragment and the dialog.
 */
package result.dialog;

import android.view.View;

import java.util.HashMap;

import app.avatar.result.AvatarResultFragment;
import app.analytics.EasyTracker;

public final class CreateNewClickListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExitConfirmDialog exitConfirmDialog = this.dialog;
        ExitConfirmDialog.ExitConfirmListener listener = exitConfirmDialog.listener;
        if (listener != null) {
            AvatarResultFragment.ResultExitListener exitListener = (AvatarResultFragment.ResultExitListener) listener;
            // Without a listener nothing is tracked and the fragment stays open, but the
            // dialog still closes.
            if (exitListener.fragment.listener != null) {
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("ResultPageOrHistory", exitListener.fragment.resultPageOrHistory);
                tracker.trackEvent("CLK_CreateNewAvatar", map);
                // onConfirm runs before the fragment is dismissed, so the listener is called while
                // the fragment is still shown.
                exitListener.fragment.listener.onConfirm();
                exitListener.fragment.dismiss();
            }
            // The dialog only closes when a listener is set. With none, the tap does nothing.
            exitConfirmDialog.dismiss();
        }
    }

    public CreateNewClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }
}
