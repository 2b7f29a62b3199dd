/*
 * Click handler for the exit dialog's close icon: it dismisses the dialog without calling
 * exitListener, then logs a CLK_CancelExitEdit event.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class CancelExitListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public CancelExitListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v_) {
        this.dialog.dismissAllowingStateLoss();
        EasyTracker.getInstance().trackEvent("CLK_CancelExitEdit", null);
    }
}
