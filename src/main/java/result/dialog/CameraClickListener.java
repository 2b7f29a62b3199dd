/*
 * Handles the camera button of the photo-source dialog. It goes from the dialog's listener to the
 * owning fragment's callback, logs a label event, opens the camera on the activity and then closes
 * the dialog. Because both are cast, the listener and callback must be the concrete
 * AvatarPhotoFragment types used here.
 */
package result.dialog;

import android.view.View;

import app.ui.avatar.listener.AvatarPhotoSelectCallback;
import app.avatar.result.AvatarPhotoFragment;

public final class CameraClickListener implements View.OnClickListener {
    public final TakenPhotoDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TakenPhotoDialog takenPhotoDialog = this.dialog;
        TakenPhotoDialog.TakenPhotoListener takenPhotoListener = takenPhotoDialog.listener;
        if (takenPhotoListener != null) {
            AvatarPhotoFragment.PhotoSelectCallback photoSourceListener =
                    ((AvatarPhotoFragment.AvatarTakenListener) takenPhotoListener).fragment.callback;
            if (photoSourceListener != null) {
                AvatarPhotoSelectCallback callback = (AvatarPhotoSelectCallback) photoSourceListener;
                callback.activity.sendLabelLog("TakenPhotoDialog");
                callback.activity.openCamera();
            }
            // Runs whenever a listener is set, even if the fragment has no callback. With no
            // listener the dialog stays open.
            takenPhotoDialog.dismiss();
        }
    }

    public CameraClickListener(TakenPhotoDialog takenPhotoDialog) {
        this.dialog = takenPhotoDialog;
    }
}
