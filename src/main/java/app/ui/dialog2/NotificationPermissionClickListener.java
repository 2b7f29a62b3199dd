/*
 * Asks for notification permission from the avatar dialog. If a listener is set, the listener's
 * host activity starts the permission request screen for result with the "enable_notification"
 * value. The dialog is dismissed either way.
 */
package app.ui.dialog2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class NotificationPermissionClickListener implements View.OnClickListener {
  public final AiAvatarDialog dialog;

  public NotificationPermissionClickListener(AiAvatarDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AiAvatarDialog.NotificationListener listener = dialog.listener;
    if (listener != null) {
      // The cast requires the listener to be the avatar activity's notification listener; any
      // other type throws a ClassCastException.
      ComponentActivity activity = ((AiAvatarActivity.NotificationDialogListener) listener).this$0;
      Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
      intent.putExtra("aola:permission", "enable_notification");
      activity.startActivityForResult(intent, 1);
    }
    dialog.dismissAllowingStateLoss();
  }
}
