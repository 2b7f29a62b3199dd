/*
 * Click handler for the next button of DailyLimitDialog: it dismisses the dialog and logs
 * ACT_GoProForTimesLimit with action set to Save. It then starts ProLicenseUpgradeActivity with
 * the string remove_times_limit.
 */
package app.ui.dialog2;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class GoProListener implements View.OnClickListener {
    public final DailyLimitDialog owner;

    public GoProListener(DailyLimitDialog dailyLimitDialog) {
        this.owner = dailyLimitDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        DailyLimitDialog dailyLimitDialog = this.owner;
        dailyLimitDialog.dismissAllowingStateLoss();
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "Save");
        tracker.trackEvent("ACT_GoProForTimesLimit", params);
        // The context comes from the dialog fragment just dismissed, not from the clicked view.
        ProLicenseUpgradeActivity.start2(dailyLimitDialog.getContext(), "remove_times_limit");
    }
}
