package app.edit.callback;

import android.view.View;

import app.foregroundservice.e_2;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

/**
 * Click handler that passes the upgrade activity to e_2.l and does nothing else.
 */
public final class ProUpgradeClickListener implements View.OnClickListener {
    public final ProLicenseUpgradeActivity activity;

    public ProUpgradeClickListener(ProLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        e_2.l(this.activity);
    }
}
