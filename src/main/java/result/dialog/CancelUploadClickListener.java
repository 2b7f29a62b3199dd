/*
 * Handles the cancel button of the upload progress dialog. It closes the dialog, records how long
 * the upload ran and tracks that time, then flags the activity.
 */
package result.dialog;

import android.view.View;

import java.util.HashMap;

import app.ui.avatar.listener.AvatarUploadingListener;
import app.analytics.EasyTracker;

public final class CancelUploadClickListener implements View.OnClickListener {
    public final UploadingDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UploadingDialog uploadingDialog = this.dialog;
        uploadingDialog.dismiss();
        // The duration is measured from startTime, which UploadingDialog resets on every onResume.
        uploadingDialog.endTime = System.currentTimeMillis();
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        // Integer division floors to whole minutes. For example, 150000 ms gives 2, and anything
        // under 60000 ms gives 0.
        map.put("upload_time/min", (uploadingDialog.endTime - uploadingDialog.startTime) / 60000L);
        tracker.trackEvent("CLK_CancelUpload", map);
        UploadingDialog.UploadingListener uploadingListener = uploadingDialog.listener;
        // The listener must be an AvatarUploadingListener. This only sets the flag; the upload itself
        // is not stopped here.
        if (uploadingListener != null) {
            ((AvatarUploadingListener) uploadingListener).activity.uploadCancelled = true;
        }
    }

    public CancelUploadClickListener(UploadingDialog uploadingDialog) {
        this.dialog = uploadingDialog;
    }
}
