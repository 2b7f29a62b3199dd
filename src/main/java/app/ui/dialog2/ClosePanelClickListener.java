/*
 * Click handler that passes every click to the loading panel's closePanel method.
 */
package app.ui.dialog2;

import android.view.View;

public final class ClosePanelClickListener implements View.OnClickListener {
  public final LoadingFragment panel;

  public ClosePanelClickListener(LoadingFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    panel.closePanel();
  }
}
