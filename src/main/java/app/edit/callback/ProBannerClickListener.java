/*
 * Click listener that opens the upgrade screen from the photo editor, using the activity's context
 * and the source tag "select_banner_pro".
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProBannerClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public ProBannerClickListener(EditPhotoActivity editPhotoActivity) {
        this.activity = editPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        ProLicenseUpgradeActivity.start2(this.activity.context, "select_banner_pro");
    }
}
