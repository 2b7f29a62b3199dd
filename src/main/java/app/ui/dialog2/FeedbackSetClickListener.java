/*
 * Dismisses the feedback dialog and then sends feedback from its activity with the "SetFeedback"
 * source, reading the activity after dismissal has been requested.
 */
package app.ui.dialog2;

import android.view.View;

import app.save.FeedbackUtils;

public final class FeedbackSetClickListener implements View.OnClickListener {
  public final FeedbackDialog dialog;

  public FeedbackSetClickListener(FeedbackDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismissAllowingStateLoss();
    FeedbackUtils.sendFeedback(dialog.getActivity(), "SetFeedback");
  }
}
