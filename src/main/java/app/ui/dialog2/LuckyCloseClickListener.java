/*
 * Closes the lucky reward dialog by logging a CLK_CloseLucky event with no parameters, then
 * dismissing it while allowing state loss.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class LuckyCloseClickListener implements View.OnClickListener {
    public final LuckyRewardDialog dialog;

    public LuckyCloseClickListener(LuckyRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EasyTracker.getInstance().trackEvent("CLK_CloseLucky", null);
        dialog.dismissAllowingStateLoss();
    }
}
