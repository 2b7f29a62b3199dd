/*
 * Click handler for the close icon of the daily limit dialog: it dismisses the dialog, then logs
 * CLK_CloseLimit through ArgBuilder.trackWithBarType together with the dialog's barType.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

import app.util.ArgBuilder;

public final class CloseLimitListener implements View.OnClickListener {
    public final DailyLimitDialog owner;

    public CloseLimitListener(DailyLimitDialog dailyLimitDialog) {
        this.owner = dailyLimitDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        DailyLimitDialog dailyLimitDialog = this.owner;
        dailyLimitDialog.dismissAllowingStateLoss();
        EasyTracker tracker = EasyTracker.getInstance();
        // barType is whatever onCreateView read from the arguments, and it stays null if the
        // dialog had none.
        ArgBuilder.trackWithBarType(dailyLimitDialog.barType, tracker, "CLK_CloseLimit");
    }
}
