/*
 * Carries the upgrade activity for use as a title bar listener and overrides no
 * TitleBar.TitleBarListener methods itself.
 */
package app.license.helper.listener;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

public final class TitleBarBackListener implements  TitleBar.TitleBarListener {
    public final LicenseUpgradeActivity activity;

    public TitleBarBackListener(LicenseUpgradeActivity activity) {
        this.activity = activity;
    }
}
