/*
 * Scrolls the rate dialog's scroll view to its end whenever the watched view's bottom edge moves
 * up.
 */
package app.ui.dialog2;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final RateAppDialogFragment fragment;

  public LayoutChangeListener(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // the layout shrank, e.g. when the keyboard opens
    if (bottom < oldBottom) {
      // Only a shrink triggers the scroll; a larger or unchanged bottom leaves the scroll position
      // alone.
      fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }
  }
}
