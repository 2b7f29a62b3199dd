/*
 * Opens the Pro license upgrade screen with the "license_downgraded" source, then dismisses the
 * license dialog, allowing state loss. The context is read before the dismissal.
 */
package app.ui.dialog2;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class LicenseDowngradeClickListener implements View.OnClickListener {
    public final LicenseDialog dialog;

    public LicenseDowngradeClickListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProLicenseUpgradeActivity.start2(dialog.getContext(), "license_downgraded");
        dialog.dismissAllowingStateLoss();
    }
}
