/*
 * Opens PrivacyPolicyActivity from the upgrade screen on click, leaving the upgrade screen in
 * place.
 */
package app.edit.callback;

import android.content.Intent;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final ProLicenseUpgradeActivity activity;

    public PrivacyPolicyClickListener(ProLicenseUpgradeActivity proLicenseUpgradeActivity) {
        this.activity = proLicenseUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        ProLicenseUpgradeActivity upgradeActivity = this.activity;
        // The intent is built on the application context but started from the activity, so the new
        // screen joins the activity's task without extra flags.
        upgradeActivity.startActivity(new Intent(upgradeActivity.getApplicationContext(), PrivacyPolicyActivity.class));
    }
}
