/*
 * Selects a rating tab in the rate dialog, and clicking the tab that is already selected does
 * nothing. Otherwise it stores the new rating, resets the satisfied flag and swaps the title and
 * emoji animation. It then clears the chosen tags and the text box, hides the keyboard and
 * rechecks whether submit is allowed.
 */
package app.ui.dialog2;

import android.view.View;

import ai.request.PhotoUtils;

public final class FilterTabClickListener implements View.OnClickListener {
  public final RateAppDialogFragment fragment;
  public final int position;
  public final RateAppDialogFragment.RateOption item;

  public FilterTabClickListener(RateAppDialogFragment fragment, int position, RateAppDialogFragment.RateOption item) {
    this.fragment = fragment;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (fragment.selectedRate != position) {
      fragment.selectedRate = position;
      fragment.binding.setSatisfied(Boolean.FALSE);
      fragment.binding.setRating(fragment.selectedRate);
      fragment.binding.typeTitleText.setText(item.textRes);
      fragment.binding.typeAnimationView.cancelAnimation();
      fragment.binding.typeAnimationView.setAnimation(item.emojiRes);
      fragment.binding.typeAnimationView.playAnimation();
      // The tags are cleared before the list refresh, so every option redraws as unselected.
      fragment.selectedOptions.clear();
      fragment.binding.rvOptions.getAdapter().notifyDataSetChanged();
      fragment.binding.contentEditText.setText("");
      PhotoUtils.hideKeyboard(fragment.binding.contentEditText);
      fragment.updateSubmitState();
    }
  }
}
