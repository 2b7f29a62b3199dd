/*
 * On click, asks the upgrade screen's presenter to restore purchases with the flag false. Despite
 * the class name, it does not finish the screen.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProUpgradeCloseClickListener implements View.OnClickListener {

    public final ProLicenseUpgradeActivity activity;

    public ProUpgradeCloseClickListener(ProLicenseUpgradeActivity proLicenseUpgradeActivity) {
        this.activity = proLicenseUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().restorePurchase(false);
    }
}
