/*
 * Sends a tap on a share app row to the listener of the adapter that holds the row, passing the
 * row's position at the moment of the tap.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShareAppClickListener implements View.OnClickListener {
    public final ShareAppAdapter.ShareAppViewHolder holder;

    public ShareAppClickListener(ShareAppAdapter.ShareAppViewHolder shareAppViewHolder) {
        this.holder = shareAppViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareAppAdapter.ShareAppViewHolder viewHolder = this.holder;
        // NO_POSITION (-1) means the holder has no position in its adapter at the moment, so the
        // tap is dropped instead of being reported as -1.
        if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter that owns the clicked holder
        ShareAppAdapter.OnShareAppClickListener listener = ((ShareAppAdapter) viewHolder.getBindingAdapter()).shareAppListener;
        if (listener != null) {
            // The position is read when the tap happens, not stored at bind time, so it reflects
            // any moves since the row was bound.
            listener.onItemClick(viewHolder.getBindingAdapterPosition());
        }
    }
}
