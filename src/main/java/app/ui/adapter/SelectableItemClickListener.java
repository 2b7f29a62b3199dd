/*
 * Moves the filter list's selection to the tapped row and redraws the row chosen before. It then
 * shows the tapped row's selected marker and reports the item and its index to the listener.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.dialogs.BeautyItemListener;
import app.model.GuideItem;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    public final void onClick(View it) {
        FilterAdapter.FilterViewHolder viewHolder = this.holder;

        FilterAdapter adapter = viewHolder.adapter;

        // selectedIndex can become NO_POSITION (-1) for an unbound holder. The later range check
        // keeps that value from reaching the data source.
        adapter.selectedIndex = viewHolder.getBindingAdapterPosition();

        int index = adapter.mLastIndex;
        // Redrawing the previous row lets it drop its marker. An out-of-range mLastIndex skips the
        // redraw.
        if (0 <= index && adapter.mDataSource.size() > index) {
            adapter.notifyItemChanged(adapter.mLastIndex);
        }

        FilterAdapter.FilterListener listener = adapter.listener;
        if (listener != null) {
            // mLastIndex moves only when a listener is set, while selectedIndex above is always
            // updated.
            adapter.mLastIndex = viewHolder.getBindingAdapterPosition();
            index = adapter.mLastIndex;
            if (0 <= index && adapter.mDataSource.size() > index) {

                GuideItem item = adapter.mDataSource.get(adapter.mLastIndex);
                // A null item at the position skips both the marker and the callback. The listener
                // must be a BeautyItemListener.
                if (item != null) {

                    View selectedView = viewHolder.selectedView;
                    if (selectedView != null) {
                        selectedView.setVisibility(View.VISIBLE);
                    }

                    ((BeautyItemListener) listener).onItemSelected(adapter.mDataSource.get(adapter.mLastIndex), adapter.mLastIndex);
                }
            }
        }
    }

    public SelectableItemClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }
}
