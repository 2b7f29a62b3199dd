package app.edit.callback;

import android.view.View;

import app.foregroundservice.ActivityNavigator;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

/**
 * Opens the store's subscriptions page from the upgrade screen (the manage-subscription link).
 */
public final class ProUpgradeClickListener implements View.OnClickListener {
    public final ProLicenseUpgradeActivity activity;

    public ProUpgradeClickListener(ProLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.navigate(this.activity);
    }
}
