/*
 * Click listener that finishes the LicenseUpgradeActivity it was built with, closing that screen
 * when its view is tapped.
 */
package app.license.helper.listener;

import android.view.View;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final LicenseUpgradeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseActivityClickListener(LicenseUpgradeActivity activity) {
        this.activity = activity;
    }
}
