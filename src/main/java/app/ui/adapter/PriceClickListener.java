package app.ui.adapter;

import android.view.View;

public final class PriceClickListener implements View.OnClickListener {
    public final ResultAnimateAdapter.ResultViewHolder holder;

    /**
     * Passes the item at the holder's bound position to the adapter listener; without a listener
     * the click does nothing.
     */
    public final void onClick(View it) {
        ResultAnimateAdapter.ResultViewHolder viewHolder = this.holder;
        ResultAnimateAdapter adapter = viewHolder.adapter;
        ResultAnimateAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(adapter.items.get(viewHolder.getBindingAdapterPosition()));
        }
    }

    public PriceClickListener(ResultAnimateAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }
}
