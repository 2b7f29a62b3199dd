package app.ui.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ShareAppAdapter.ShareAppViewHolder holder;

    public PositionClickListener(ShareAppAdapter.ShareAppViewHolder shareAppViewHolder) {
        this.holder = shareAppViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareAppAdapter.ShareAppViewHolder viewHolder = this.holder;
        // The adapter that owns the clicked holder
        ShareAppAdapter.OnShareAppClickListener listener = ((ShareAppAdapter) viewHolder.getBindingAdapter()).shareAppListener;
        if (listener != null) {
            // The position is passed on unchecked and may be -1 if the holder is unbound at click
            // time.
            listener.onItemClick(viewHolder.getBindingAdapterPosition());
        }
    }
}
