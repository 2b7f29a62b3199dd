/*
 * Shows the public items list as style rows, followed by trailing rows that use a separate bottom
 * layout. getItemCount and getItemViewType together decide which positions are data rows (type 1)
 * and which are filler or footer rows (type 0). onCreateViewHolder inflates a layout per type, and
 * onBindViewHolder fills only type 1 rows from items. Nothing here notifies the adapter when items
 * changes, so callers that change the list must do so themselves.
 */
package app.avatar.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import app.model.StyleItem;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers add or remove entries directly, and positions below items.size() index into it.
     */
    public final List<StyleItem> items = new ArrayList<>();
    public int selectedIndex = 0;
    public ItemListener itemListener;

    @Override
    public int getItemCount() {
        // Odd counts are padded to an even number, then one footer row is added
        int baseCount = items.size() % 2 == 0 ? items.size() : items.size() + 1;
        // For example, 3 items give a base of 4 and a count of 5. With no items the count is 1, so
        // the bottom row always appears.
        return baseCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past items.size() is type 0, so the padding slot and the footer
        // both use the bottom layout. With 3 items, positions 3 and 4 are type 0.
        if (position >= items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows carry no data and are left as inflated. Only type 1 positions are guaranteed
        // to lie inside items.
        if (holder.getItemViewType() == 1) {
            StyleViewHolder styleHolder = (StyleViewHolder) holder;
            final StyleItem item = items.get(position);
            Glide
                    .with(styleHolder.styleIcon)
                    .asDrawable()
                    .load(item.imageRes)
                    .placeholder(R.drawable.picture_icon_placeholder)
                    .into(styleHolder.styleIcon);
            styleHolder.nameText.setText(item.name);
            // The item's own selected flag sets the view's selected state.
            styleHolder.selectedIcon.setSelected(item.selected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The view type from getItemViewType picks the layout: 0 for the bottom row, anything else
        // for a style row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.view_item_style_bottom, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.view_item_style, parent, false);
            return new StyleViewHolder(view);
        }
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView styleIcon;
        public final AppCompatImageView selectedIcon;
        public final TextView nameText;

        /**
         * Looks up the three child views once per holder and attaches a click handler that is
         * given this holder.
         */
        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_selected);
            styleIcon = itemView.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_style);
            nameText = itemView.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_style_name);
            itemView.setOnClickListener(new StyleClickListener(this));
        }

        /**
         * Gives code that only has the holder access to the enclosing adapter instance.
         */
        StyleAdapter getAdapter() {
            return StyleAdapter.this;
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Called with the toggled item and its adapter position. The itemListener field holds it and
     * may be null.
     */
    public interface ItemListener {
        void onStyleToggled(StyleItem style, int position);
    }
}
