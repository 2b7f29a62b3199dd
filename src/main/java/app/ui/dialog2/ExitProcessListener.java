/*
 * Click handler for the exit button of ExitConfirmDialog: it reports onCancel to the dialog's
 * EditCallback when one is set and logs CLK_ConfimExitEdit, but does not dismiss the dialog
 * itself.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

import app.core.edit.EditCallback;


public final class ExitProcessListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    public ExitProcessListener(ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        EditCallback callback = this.dialog.callback;
        if(callback != null) {
            callback.onCancel();
        }

        EasyTracker.getInstance().trackEvent("CLK_ConfimExitEdit", null);
    }
}
