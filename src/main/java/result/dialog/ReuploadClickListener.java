/*
 * Handles the reupload button of the wrong-photo dialog by closing it and logging a tracking event
 * with no parameters.
 */
package result.dialog;

import android.view.View;

import app.analytics.EasyTracker;

public final class ReuploadClickListener implements View.OnClickListener {
    public final AllWrongPhotoDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        EasyTracker.getInstance().trackEvent("CLK_ReuploadRightPhotos", null);
    }

    public ReuploadClickListener(AllWrongPhotoDialog allWrongPhotoDialog) {
        this.dialog = allWrongPhotoDialog;
    }
}
