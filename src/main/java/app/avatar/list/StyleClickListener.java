/*
 * Toggles a style's selection when its row is tapped, using the adapter's selectedIndex as the
 * maximum number of selected styles. Deselecting is never limited, while selecting is refused with
 * a toast once the limit is reached. Each accepted toggle flips the item's flag, reports it to the
 * StyleItemSelectListener behind itemListener, writes the item back and redraws that one row.
 */
package app.avatar.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.request.PhotoUtils;
import app.avatar.result.StyleItemSelectListener;
import app.model.StyleItem;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter.StyleViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // With no listener attached, the tap changes nothing.
        if (this.holder.getAdapter().itemListener != null) {
            StyleItem item = this.holder.getAdapter().items.get(this.holder.getBindingAdapterPosition());
            boolean selected = item.selected;
            if (selected) {
                item.selected = !selected;
                StyleAdapter.ItemListener listener = this.holder.getAdapter().itemListener;
                int position = this.holder.getBindingAdapterPosition();
                ((StyleItemSelectListener) listener).onStyleToggled(item, position);
                this.holder.getAdapter().items.set(this.holder.getBindingAdapterPosition(), item);
                this.holder.getAdapter().notifyItemChanged(this.holder.getBindingAdapterPosition());
            } else {
                StyleAdapter adapter = this.holder.getAdapter();
                // A selectedIndex of 0 or less means no limit. Example with 3: two selected styles
                // let a third be added, while three selected styles refuse a fourth.
                if (adapter.selectedIndex > 0) {
                    int selectedCount = 0;
                    for (StyleItem styleItem : adapter.items) {
                        if (styleItem.selected) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount >= this.holder.getAdapter().selectedIndex) {
                        StyleAdapter.ItemListener listener = this.holder.getAdapter().itemListener;
                        if (listener != null) {
                            StyleItemSelectListener styleItemSelectListener = (StyleItemSelectListener) listener;
                            // The toast shows the owner's maxSelectCount, a separate value from
                            // the selectedIndex limit checked above.
                            PhotoUtils.showToast(styleItemSelectListener.owner.getContext(),
                                    styleItemSelectListener.owner.getResources()
                                            .getString(R.string.style_select_limit_max, Integer.valueOf(styleItemSelectListener.owner.maxSelectCount)));
                        }
                        return;
                    }
                }
                // This flips false to true, since already selected items took the branch above.
                item.selected ^= true;
                StyleAdapter.ItemListener listener = this.holder.getAdapter().itemListener;
                int position = this.holder.getBindingAdapterPosition();
                ((StyleItemSelectListener) listener).onStyleToggled(item, position);
                // The item was changed in place; it is written back at the same index and only
                // that row is rebound.
                this.holder.getAdapter().items.set(this.holder.getBindingAdapterPosition(), item);
                this.holder.getAdapter().notifyItemChanged(this.holder.getBindingAdapterPosition());
            }
        }

    }

    public StyleClickListener(StyleAdapter.StyleViewHolder holder) {
        this.holder = holder;
    }
}
