/*
 * Hides the rate dialog's keyboard once its scroll view is back at the very top, which requires
 * both that it cannot scroll further up and that it reports a vertical offset of zero.
 */
package app.ui.dialog2;

import androidx.core.widget.NestedScrollView;

import ai.request.PhotoUtils;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
  public final RateAppDialogFragment fragment;

  public ScrollChangeListener(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    if (!v.canScrollVertically(-1) && scrollY == 0) {
      PhotoUtils.hideKeyboard(fragment.binding.contentEditText);
    }
  }
}
