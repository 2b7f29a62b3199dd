/*
 * Handles a tap on a price row. It stores the row's position as the adapter's selection and takes
 * the ProductInfo at that index from the listener's product list. It saves that product on the
 * upgrade activity and refreshes the price text. It then redraws all rows so the highlight moves.
 * The adapter's listener must be a ProLicenseItemsListener.
 */
package app.ui.adapter;

import android.view.View;

import java.util.List;

import app.edit.callback.ProLicenseItemsListener;
import license.model.ProductInfo;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProUpgradeClickListener implements View.OnClickListener {
    public final ProLicensePriceAdapter.PriceViewHolder holder;

    public ProUpgradeClickListener(ProLicensePriceAdapter.PriceViewHolder priceViewHolder) {
        this.holder = priceViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProLicensePriceAdapter.PriceViewHolder viewHolder = this.holder;
        // The adapter that owns the clicked holder
        ProLicensePriceAdapter adapter = (ProLicensePriceAdapter) viewHolder.getBindingAdapter();
        adapter.selectedPosition = viewHolder.getBindingAdapterPosition();
        int selectedPosition = adapter.selectedPosition;
        // An unbound holder reports -1. That skips the product lookup, but selectedPosition is
        // still set to -1 and the rows still redraw.
        if (selectedPosition > -1) {
            ProLicenseItemsListener itemsListener = (ProLicenseItemsListener) adapter.listener;
            ProLicenseUpgradeActivity activity = itemsListener.activity;
            List products = itemsListener.items;
            // selectedItem is assigned first and then passed to updatePriceText, so both always
            // hold the same product.
            activity.updatePriceText(activity.selectedItem = (ProductInfo) products.get(selectedPosition));
        }
        adapter.notifyDataSetChanged();
    }
}
