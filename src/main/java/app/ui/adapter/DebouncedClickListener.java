/*
 * Passes a toolbar item's click to the adapter listener and blocks repeat taps on a given view for
 * one second.
 */
package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import java.util.Objects;

public final class DebouncedClickListener implements View.OnClickListener {
    public final ToolBarAdapter.ToolBarViewHolder holder;
    public final View disabledView;

    public final void onClick(View it) {

        ToolBarAdapter.ToolBarViewHolder viewHolder = this.holder;
        View view = this.disabledView;

        Objects.requireNonNull(viewHolder);
        view.setEnabled(false);
        int position = viewHolder.getBindingAdapterPosition();
        if (position >= 0) {

            ToolBarAdapter adapter = viewHolder.adapter;

            // The listener gets both the item and its position. Afterwards a Handler on the
            // calling thread's looper posts EnableViewRunnable, which re-enables the view after
            // 1000 ms.
            adapter.listener.onItemClick(adapter.items.get(position), position);
            (new Handler()).postDelayed((Runnable)(new EnableViewRunnable(view)), 1000L);

        }

    }

    public DebouncedClickListener(ToolBarAdapter.ToolBarViewHolder holder, View disabledView) {
        this.holder = holder;
        this.disabledView = disabledView;
    }
}
