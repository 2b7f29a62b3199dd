/*
 * Moves the price selection to the tapped card and passes it to the ProFragment reached through
 * the adapter's listener. The fragment gets the product at the same index from its own list. It
 * also gets the adapter's selectedPlan when that is set; this holds the plan matched by the last
 * bound card, which is not necessarily the tapped one. A redraw then moves the highlight.
 */
package app.avatar.list;

import android.view.View;

import app.avatar.result.ProFragment;
import app.avatar.result.ProItemListener;
import app.model.CountedItem;

public final class PriceItemClickListener implements View.OnClickListener {
    public final PriceAdapter.PriceViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.getAdapter().selectedIndex = this.holder.getBindingAdapterPosition();
        PriceAdapter.PriceAdapterListener listener = this.holder.getAdapter().listener;
        int position = this.holder.getBindingAdapterPosition();
        CountedItem selectedPlanItem = this.holder.getAdapter().selectedPlan;
        ProFragment fragment = ((ProItemListener) listener).fragment;
        // productInfos is indexed by adapter position, so it must stay in the same order as the
        // adapter's items.
        fragment.selectedProduct = fragment.productInfos.get(position);
        // A null plan leaves the fragment's previous selectedItem in place.
        if (selectedPlanItem != null) {
            fragment.selectedItem = selectedPlanItem;
        }

        this.holder.getAdapter().notifyDataSetChanged();
    }

    public PriceItemClickListener(PriceAdapter.PriceViewHolder holder) {
        this.holder = holder;
    }
}
