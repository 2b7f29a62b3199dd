package app.ui.adapter;

import android.view.View;

import app.editor.dialogs.BeautyItemListener;
import app.model.GuideItem;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    public final void onClick(View it) {
        FilterAdapter.FilterViewHolder viewHolder = this.holder;

        FilterAdapter adapter = viewHolder.adapter;

        adapter.selectedIndex = viewHolder.getBindingAdapterPosition();

        // Redraws the previous current row so its highlight can clear; the bounds check skips -1
        // and stale indexes.
        int index = adapter.currentIndex;
        if (0 <= index && adapter.items.size() > index) {
            adapter.notifyItemChanged(adapter.currentIndex);
        }

        // The listener must be a BeautyItemListener; it receives the item and its index.
        FilterAdapter.FilterListener listener = adapter.listener;
        if (listener != null) {
            // currentIndex moves only when a listener is set, while selectedIndex above is always
            // updated.
            adapter.currentIndex = viewHolder.getBindingAdapterPosition();
            index = adapter.currentIndex;
            if (0 <= index && adapter.items.size() > index) {

                GuideItem item = adapter.items.get(adapter.currentIndex);
                // Null entries are skipped: no highlight and no callback.
                if (item != null) {

                    // Shows the highlight at once instead of waiting for a rebind.
                    View selectedView = viewHolder.selectedView;
                    if (selectedView != null) {
                        selectedView.setVisibility(View.VISIBLE);
                    }

                    ((BeautyItemListener) listener).onItemSelected(adapter.items.get(adapter.currentIndex), adapter.currentIndex);
                }
            }
        }
    }

    public SelectableItemClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }
}
