/*
 * Click handler on the upgrade screen that delegates to showRetainDialogOrFinish, leaving it to
 * the activity to either show a retention dialog or close.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicenseClickListener implements View.OnClickListener {
    public final ProLicenseUpgradeActivity activity;

    public ProLicenseClickListener(ProLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showRetainDialogOrFinish();
    }
}
