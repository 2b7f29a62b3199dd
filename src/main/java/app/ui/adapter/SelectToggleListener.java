/*
 * Toggles a history row's selected flag. It keeps the host fragment's selectedItems collection and
 * the delete button's enabled state in step with the row flags.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.dialogs.HistoryFragment;
import app.editor.dialogs.HistoryListenerAdapter;
import app.filter.model.RecentItem;

public final class SelectToggleListener implements View.OnClickListener {
    public final DraftAdapter.DraftViewHolder holder;

    public final void onClick(View it) {
        DraftAdapter.DraftViewHolder viewHolder = this.holder;

        DraftAdapter.DraftSelectListener listener = viewHolder.adapter.listener;
        if (listener != null) {
            int position = viewHolder.getBindingAdapterPosition();
            HistoryFragment fragment = ((HistoryListenerAdapter)listener).host;
            // Bounds are checked against the fragment's items, which this code indexes by the row
            // position, so NO_POSITION or a stale position does nothing.
            if (0 <= position && fragment.items.size() > position) {
                RecentItem item = fragment.items.get(position);
                boolean wasSelected = item.selected;
                item.selected = !wasSelected;
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    // Every row is rebound, not just the tapped one.
                    adapter.notifyItemRangeChanged(0, fragment.items.size());
                }

                // The value before the toggle decides whether the item is added or removed, so
                // repeated taps alternate. The delete button is enabled only while at least one
                // item is selected.
                if (!wasSelected) {
                    fragment.selectedItems.add(item);
                } else {
                    fragment.selectedItems.remove(item);
                }

                boolean enabled = false;
                if (fragment.selectedItems.size() > 0) {
                    enabled = true;
                }

                fragment.deleteButton.setEnabled(enabled);
            }
        }
    }

    public SelectToggleListener(DraftAdapter.DraftViewHolder holder) {
        this.holder = holder;
    }
}
