/*
 * Opens the upgrade screen from settings on click, passing setting_page as the source string;
 * other callers pass values such as edit_animate and select_photo.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;

public final class SettingsProClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsProClickListener(SettingsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity2 = this.activity;
        ProLicenseUpgradeActivity.start2(activity2, "setting_page");
    }
}
