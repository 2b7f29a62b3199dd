/*
 * Handles a tap on one filter row. It records the row as clickedPosition and asks the adapter to
 * redraw the previously selected row. Only when a listener is set does it move selectedPosition to
 * the tapped row, show that row's marker and report the item.
 */
package app.filter.ui;

import android.view.View;

import app.editor.dialogs.FilterSelectListener;
import app.filter.data.FilterItem;

public final class ItemClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    public ItemClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.clickedPosition = holder.getBindingAdapterPosition();

        FilterAdapter adapter = holder.adapter;
        // The range check also rejects -1, which getBindingAdapterPosition returns once the holder
        // is unbound.
        if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.items.size()) {
            adapter.notifyItemChanged(adapter.selectedPosition);
        }

        if (adapter.listener != null) {
            FilterAdapter.OnItemSelectedListener listener = adapter.listener;
            // The old row is rebound on a later layout pass, after this assignment, so it sees the
            // new position and hides its marker.
            adapter.selectedPosition = holder.getBindingAdapterPosition();

            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.items.size()) {
                FilterItem item = adapter.items.get(adapter.selectedPosition);
                if (item != null) {
                    if (holder.selectedView != null) {
                        holder.selectedView.setVisibility(View.VISIBLE);
                    }

                    ((FilterSelectListener) listener).onFilterSelected(item, adapter.selectedPosition);
                }
            }
        }
    }
}
