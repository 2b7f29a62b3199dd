/*
 * Linear layout manager whose list never scrolls vertically; orientation and reverse layout come
 * from the constructor arguments.
 */
package app.license.helper.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

public class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(LicenseUpgradeActivity licenseUpgradeActivity, Context context, int i, boolean z) {
        super(context, i, z);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
