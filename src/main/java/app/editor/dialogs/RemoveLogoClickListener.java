/*
 * Remove-logo button on the save page. It sets pendingSave on SaveResultDialogFragment, logs
 * CLK_RemoveLogo with the bar type's enum name and opens ProLicenseUpgradeActivity with
 * edit_save_page.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class RemoveLogoClickListener implements View.OnClickListener {
    public final SaveResultDialogFragment homepageFragment;

    public RemoveLogoClickListener(SaveResultDialogFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.homepageFragment.pendingSave = true;
        // barType must be non-null here, since name() is called on it.
        EasyTracker.getInstance().trackEvent("CLK_RemoveLogo", EasyTracker.CommonParams.wrap(this.homepageFragment.barType.name()));
        ProLicenseUpgradeActivity.start2(this.homepageFragment.getActivity(), "edit_save_page");
    }
}
