/*
 * Click handler for the continue button of ExitConfirmDialog: it only dismisses the dialog,
 * leaving the edit as it was, and logs the same CLK_CancelExitEdit event as the exit dialog's
 * close icon.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class ContinueEditListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    public ContinueEditListener(ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
        EasyTracker.getInstance().trackEvent("CLK_CancelExitEdit", null);
    }
}
