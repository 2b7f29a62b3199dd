/*
 * Click handler that dismisses the license dialog, allowing state loss, so it works even after
 * state is saved.
 */
package app.ui.dialog2;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  public final LicenseDialog dialog;

  public DialogDismissClickListener(LicenseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismissAllowingStateLoss();
  }
}
