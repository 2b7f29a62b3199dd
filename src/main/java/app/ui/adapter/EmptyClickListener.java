/*
 * For a tapped advanced-image row with a bound position, checks that the holder's adapter is
 * non-null; Objects.requireNonNull throws NullPointerException otherwise.
 */
package app.ui.adapter;

import android.view.View;

import java.util.Objects;

public final class EmptyClickListener implements View.OnClickListener {
    public final AdvancedImageAdapter.AdvancedImageViewHolder holder;

    public final void onClick(View it) {
        AdvancedImageAdapter.AdvancedImageViewHolder viewHolder = this.holder;
        if (viewHolder.getBindingAdapterPosition() >= 0) {

            Objects.requireNonNull(viewHolder.adapter);

        }
    }

    public EmptyClickListener(AdvancedImageAdapter.AdvancedImageViewHolder holder) {
        this.holder = holder;
    }
}
