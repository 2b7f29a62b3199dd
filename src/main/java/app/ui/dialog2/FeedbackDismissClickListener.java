/*
 * Click handler that dismisses the feedback dialog, allowing state loss, so it works even after
 * state is saved.
 */
package app.ui.dialog2;

import android.view.View;

public final class FeedbackDismissClickListener implements View.OnClickListener {
  public final FeedbackDialog dialog;

  public FeedbackDismissClickListener(FeedbackDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismissAllowingStateLoss();
  }
}
