/*
 * Click handler for the continue or save button of ExitDialog: it calls onSave on exitListener
 * when one is set, whatever label the button shows, then dismisses the dialog and logs
 * CLK_SaveEnhance.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class ExitSaveListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public ExitSaveListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        ExitDialog exitDialog = this.dialog;
        ExitDialog.ExitEditCallback callback = exitDialog.exitListener;
        if(callback != null) {
            callback.onSave();
        }

        exitDialog.dismissAllowingStateLoss();
        EasyTracker.getInstance().trackEvent("CLK_SaveEnhance", null);
    }
}
