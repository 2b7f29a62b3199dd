/*
 * Click handler for a PictureCustomDialog in AiAvatarActivity that closes the dialog and opens
 * this app's details page in the system settings.
 */
package app.ui.avatar.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class PermissionSettingsListener implements View.OnClickListener {
    public final AiAvatarActivity activity;
    public final PictureCustomDialog dialog;

    public PermissionSettingsListener(AiAvatarActivity activity, PictureCustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        // Dismiss is skipped while the activity is finishing; the settings page is launched in
        // either case.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        PermissionChecker.launchAppDetailsSettings(activity);
    }
}
