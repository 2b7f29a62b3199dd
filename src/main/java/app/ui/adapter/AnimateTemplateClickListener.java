/*
 * Forwards a tap on a result row to the adapter's item listener, together with the item at the
 * holder's current bound position.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimateTemplateClickListener implements View.OnClickListener {
    public final ResultAnimateAdapter.ResultViewHolder holder;

    public final void onClick(View it) {
        ResultAnimateAdapter.ResultViewHolder viewHolder = this.holder;
        ResultAnimateAdapter adapter = viewHolder.adapter;
        ResultAnimateAdapter.OnItemClickListener listener = adapter.listener;
        int position = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder is not bound to a row, so indexing items with it would
        // fail. A missing listener also drops the tap.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(adapter.items.get(position));
        }
    }

    public AnimateTemplateClickListener(ResultAnimateAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }
}
