/*
 * Purchase button of ProTrialDialog. When the host activity is present, it closes the dialog and
 * asks the activity's presenter to purchase initialItem in the activity's purchase scene.
 */
package app.editor.dialogs;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class LicenseUpgradeClickListener implements View.OnClickListener {
    public final ProTrialDialog proTrialDialog;

    public LicenseUpgradeClickListener(ProTrialDialog proTrialDialog) {
        this.proTrialDialog = proTrialDialog;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires a ProLicenseUpgradeActivity host; a different host throws
        // ClassCastException.
        ProLicenseUpgradeActivity activity = (ProLicenseUpgradeActivity) this.proTrialDialog.getActivity();
        if (activity != null) {
            this.proTrialDialog.dismissAllowingStateLoss();
            activity.getPresenter().startPurchase(activity.initialItem, activity.getPurchaseScene());
        }
    }
}
