/*
 * Click handler for the pro banner on the enhance screen; it opens the upgrade screen from the
 * activity's context with the scene tag "select_banner_pro".
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class EnhanceProBannerClickListener implements View.OnClickListener {
	public final EditEnhanceActivity activity;

	public EnhanceProBannerClickListener(EditEnhanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProLicenseUpgradeActivity.start2(this.activity.context, "select_banner_pro");
	}
}
