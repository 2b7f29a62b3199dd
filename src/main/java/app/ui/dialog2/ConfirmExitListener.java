/*
 * Click handler for the exit button of ExitDialog: it calls onExit on the dialog's exitListener
 * when one is set, then dismisses and logs CLK_ConfimExitEdit.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class ConfirmExitListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public ConfirmExitListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        ExitDialog exitDialog = this.dialog;
        ExitDialog.ExitEditCallback callback = exitDialog.exitListener;
        // With no listener set, the click only closes the dialog and logs the event.
        if(callback != null) {
            callback.onExit();
        }

        exitDialog.dismissAllowingStateLoss();
        EasyTracker.getInstance().trackEvent("CLK_ConfimExitEdit", null);
    }
}
