/*
 * Exit button handler that dismisses the remove tutorial dialog; the button stays disabled while
 * the countdown runs.
 */
package app.ui.dialog2;

import android.view.View;

public final class TutorialDismissClickListener implements View.OnClickListener {
  public final RemoveTutorialDialog dialog;

  public TutorialDismissClickListener(RemoveTutorialDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
