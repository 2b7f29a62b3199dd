/*
 * Click listener that hands the upgrade activity to ActivityNavigator.navigate when its view is
 * tapped. Because of requireNonNull, a null activity fails at click time with NullPointerException
 * rather than inside navigate.
 */
package app.license.helper.listener;

import android.view.View;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import java.util.Objects;

import app.foregroundservice.ActivityNavigator;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final LicenseUpgradeActivity activity;

    @Override
    public final void onClick(View view) {
        LicenseUpgradeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        ActivityNavigator.navigate(activity);
    }

    public OpenSettingsClickListener(LicenseUpgradeActivity activity) {
        this.activity = activity;
    }
}
