/*
 * Stores the upgrade activity and product info given at construction; no listener method is
 * overridden in this class.
 */
package app.edit.callback;

import license.model.ProductInfo;
import app.editor.dialogs.ProRetainDialogFragment;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class ProUpgradeCallback implements ProRetainDialogFragment.RetainListener {
    public final ProLicenseUpgradeActivity activity;
    public final ProductInfo licenseInfo;

    public ProUpgradeCallback(ProLicenseUpgradeActivity activity, ProductInfo info) {
        this.activity = activity;
        this.licenseInfo = info;
    }

}
