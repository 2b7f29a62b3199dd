/*
 * Shows a list of FilterOption entries as rows inflated from view_advanced_image_item. An entry
 * with isCustom set shows its pro badge and its row. An entry without it has both the badge and
 * the row collapsed. The list is kept by reference and is not copied, and a null list counts as
 * zero rows. Each holder gives its clicks to an EmptyClickListener made when the holder is
 * created.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.filter.model.FilterOption;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class AdvancedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed, so the owner's later changes appear after a notify call. getItemCount reads
     * a null list as empty.
     */
    public final List<FilterOption> items;

    public class AdvancedImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the holder a way back to this adapter and its items.
         */
        public final AdvancedImageAdapter adapter = AdvancedImageAdapter.this;
        public final ImageView proBadge;

        public AdvancedImageViewHolder(View view) {
            super(view);
            this.proBadge = (ImageView) view.findViewById(R.id.iv_pro_image);
            view.setOnClickListener(new EmptyClickListener(this));
        }
    }

    public AdvancedImageAdapter(List<FilterOption> list) {
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<FilterOption> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AdvancedImageViewHolder advancedImageViewHolder = (AdvancedImageViewHolder) viewHolder;
        // 0 is View.VISIBLE and 8 is View.GONE. Each bind sets one of the two, so a recycled row
        // never keeps the previous entry's state.
        if (this.items.get(position).isCustom) {
            advancedImageViewHolder.proBadge.setVisibility(0);
        } else {
            advancedImageViewHolder.proBadge.setVisibility(8);
        }
        // The row is the badge and its word, so it shows and hides with the badge.
        advancedImageViewHolder.itemView.setVisibility(advancedImageViewHolder.proBadge.getVisibility());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_advanced_image_item, viewGroup, false);
        return new AdvancedImageViewHolder(view);
    }
}
