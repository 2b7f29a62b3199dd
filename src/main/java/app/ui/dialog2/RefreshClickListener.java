/*
 * Click handler that passes every click to the rate dialog's refresh method.
 */
package app.ui.dialog2;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
  public final RateAppDialogFragment fragment;

  public RefreshClickListener(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.refresh();
  }
}
