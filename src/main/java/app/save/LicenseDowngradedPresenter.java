/*
 * Shows the license downgrade dialog as a non-cancelable fragment, but skips the call when there
 * is no activity, when the activity is finishing or destroyed, or when a fragment with the same
 * tag is already attached.
 */
package app.save;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog2.LicenseDialog;
import app.license.helper.LicenseHelper;

public class LicenseDowngradedPresenter extends LicenseHelper {

    public LicenseDowngradedPresenter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void showDowngradeDialog(int type) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The tag lookup keeps repeated calls from stacking a second dialog while the first one is
        // still shown.
        if (activity.getSupportFragmentManager().findFragmentByTag("LicenseDowngradedDialogFragment") != null) {
            return;
        }
        LicenseDialog dialog = new LicenseDialog();
        dialog.setCancelable(false);
        if (!dialog.isAdded()) {
            dialog.showSafely(activity, "LicenseDowngradedDialogFragment");
        }
    }
}
