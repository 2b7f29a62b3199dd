/*
 * Purchase listener that only carries the upgrade activity; BaseProductAdapter's row tap casts to
 * this type to select the product and start the purchase.
 */
package app.license.helper.listener;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import app.license.helper.adapter.BaseProductAdapter;

public final  class UpgradeClickListener implements BaseProductAdapter.PurchaseListener{
    public final LicenseUpgradeActivity activity;

    public UpgradeClickListener(LicenseUpgradeActivity activity) {
        this.activity = activity;
    }
}
