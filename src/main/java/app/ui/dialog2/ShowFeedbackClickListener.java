/*
 * Click handler that asks the rate dialog to dismiss itself safely, passing its current activity.
 */
package app.ui.dialog2;

import android.view.View;

public final class ShowFeedbackClickListener implements View.OnClickListener {
  public final RateAppDialogFragment fragment;

  public ShowFeedbackClickListener(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.dismissSafely(fragment.getActivity());
  }
}
