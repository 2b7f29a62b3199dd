/*
 * Cancels a running request from its dialog. It notifies the optional cancel listener, stops the
 * dialog's animation and logs the click with the edit type's name. It then dismisses the dialog,
 * allowing state loss.
 */
package app.ui.dialog2;

import android.view.View;

import app.analytics.EasyTracker;

public final class CancelRequestClickListener implements View.OnClickListener {
  public final CreatingDialogFragment dialog;

  public CancelRequestClickListener(CreatingDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    CreatingDialogFragment.CancelListener listener = dialog.cancelListener;
    if (listener != null) {
      listener.onCancel();
    }
    dialog.stopTranslateAnimation();
    EasyTracker.getInstance().trackEvent("CLK_CancelRequest", EasyTracker.CommonParams.wrap(dialog.editType.name()));
    dialog.dismissAllowingStateLoss();
  }
}
