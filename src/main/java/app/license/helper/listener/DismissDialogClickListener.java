/*
 * Shared, stateless dialog button handler that dismisses whichever dialog was clicked, whatever
 * the button index, so the single INSTANCE can serve many dialogs.
 */
package app.license.helper.listener;

import android.content.DialogInterface;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import app.common.Logger;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Logger LOG = LicenseUpgradeActivity.LOG;
        dialogInterface.dismiss();
    }
}
