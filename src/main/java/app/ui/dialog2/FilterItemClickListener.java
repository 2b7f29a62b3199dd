package app.ui.dialog2;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ai.request.PhotoUtils;

/**
 * Click handler for one tag chip in the rate dialog. It toggles the tag in the fragment's
 * selectedOptions map, which is keyed by the pair's first value.
 */
public final class FilterItemClickListener implements View.OnClickListener {
  public final RateAppDialogFragment.TagAdapter adapter;
  public final RateAppDialogFragment.RateOptionViewHolder viewHolder;
  public final Pair item;

  public FilterItemClickListener(RateAppDialogFragment.TagAdapter adapter,
                                 RateAppDialogFragment.RateOptionViewHolder viewHolder, Pair item) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // Clicks that arrive after the holder was unbound or its item removed report NO_POSITION and
    // are ignored.
    int position = viewHolder.getBindingAdapterPosition();
    if (position != RecyclerView.NO_POSITION) {
      // A tag that was not selected before becomes selected
      boolean selected = adapter.fragment.selectedOptions.remove(item.first) == null;
      if (selected) {
        adapter.fragment.selectedOptions.put((String) item.first, item);
      }
      // The "Others" tag also drives the free-text field. Selecting it clears the text;
      // deselecting it hides the keyboard.
      if (Objects.equals(item.first, "Others")) {
        adapter.fragment.binding.setSatisfied(selected);
        if (selected) {
          adapter.fragment.binding.contentEditText.setText("");
        } else {
          PhotoUtils.hideKeyboard(adapter.fragment.binding.contentEditText);
        }
      }
      adapter.fragment.updateSubmitState();
      // Only this item is rebound, so only its checked state is redrawn.
      adapter.notifyItemChanged(position);
    }
  }
}
