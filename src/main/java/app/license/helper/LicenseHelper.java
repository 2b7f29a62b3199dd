/*
 * Shows a non-cancellable license downgrade dialog in a FragmentActivity when the license status
 * changes and a stored downgrade flag is nonzero. The EventBus subscriber runs on the main thread
 * and reads the "LicenseDowngraded" int from LicenseManager2 prefs. It passes that value to
 * showDowngradeDialog, which stores it as the dialog's "downgradeType" argument. The helper only
 * receives events after its owner registers it with EventBus.
 */
package app.license.helper;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.common.Logger;
import license.LicenseManager;
import license.LicenseManager2;
import app.kit.license.core.state.DowngradeState;
import app.ui.dialog2.LicenseDialog;
import app.util.AppUsageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welmero.photoeditor.photoai.application.MainApplication;

public class LicenseHelper {
    public static final Logger LOG = new Logger("LicenseCheckActivityHelper");
    public final FragmentActivity activity;
    public DowngradeState downgradeStore;
    public final String instanceId;

    public LicenseHelper(FragmentActivity activity) {
        this.activity = activity;
        // Null when licensing is disabled. Otherwise it is the region, and
        // LicenseManager.paramsCallback must be a MainApplication.ApplicationHolder or the cast
        // throws.
        instanceId = !LicenseManager.isInitialized() ? null : AppUsageUtils.getRegion(((MainApplication.ApplicationHolder) LicenseManager.paramsCallback).mainApplication);
    }

    public void showDowngradeDialog(int type) {
        // While a dialog with this tag is still attached, repeated change events do nothing, so
        // dialogs never stack.
        if (activity.getSupportFragmentManager().findFragmentByTag("license_downgraded_dialog") != null) {
            LOG.debug("License Downgrade Dialog has already been shown, skip a new show request");
            return;
        }
        LicenseDialog dialog = new LicenseDialog();
        dialog.setCancelable(false);
        //Set dialog type
        Bundle bundle = new Bundle();
        bundle.putInt("downgradeType", type);
        dialog.setArguments(bundle);
        dialog.showSafely(activity, "license_downgraded_dialog");
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the fragment transaction in
     * showDowngradeDialog requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseManager2.LicenseChangeEvent event) {
        boolean isPurchased = event.license.isPro();
        LOG.debug("==> onLicenseStatusChangedEvent, isPro: " + isPurchased);
        LicenseManager2 licenseManager2 = LicenseManager2.getInstance(activity);
        // The event's isPro value is only logged; the stored flag decides. Zero, the default when
        // unset, means no downgrade, and any other value is passed through as the dialog type,
        // e.g. 2 opens the dialog with downgradeType 2.
        int downgraded = licenseManager2.prefs.getInt(licenseManager2.appContext, "LicenseDowngraded", 0);
        if (downgraded != 0) {
            showDowngradeDialog(downgraded);
        }
    }
}
