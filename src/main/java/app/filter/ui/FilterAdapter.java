/*
 * Shows filter items as thumbnail cells in a RecyclerView and tracks two positions.
 * selectedPosition draws the selection marker, and clickedPosition is set when a row is tapped.
 * Each holder installs an ItemClickListener that updates these fields, refreshes the old selected
 * row and notifies the listener, and binding reads the same fields to draw markers. The listener
 * is stored as OnItemSelectedListener but is cast to FilterSelectListener at every use, so any
 * other implementation fails with ClassCastException.
 */
package app.filter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.editor.dialogs.FilterSelectListener;
import app.filter.data.FilterItem;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row has been tapped yet.
     */
    public int clickedPosition = -1;

    @NonNull
    public List<FilterItem> items;
    @Nullable
    public Context context;
    /**
     * Starts at 0, so the first row shows the selection marker before any tap.
     */
    public int selectedPosition;
    public OnItemSelectedListener listener;

    public FilterAdapter(@NonNull List<FilterItem> items) {
        this.items = items;
        selectedPosition = 0;
    }

    public interface OnItemSelectedListener {
        void onFilterSelected(FilterItem item, int position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView flagText;
        public final View selectedView;
        public final View separatorView;
        public final FilterAdapter adapter;

        public FilterViewHolder(@NonNull View parent) {
            super(parent);
            this.adapter = FilterAdapter.this;
            this.imageView = parent.findViewById(R.id.iv_filter_image);
            this.flagText = parent.findViewById(R.id.tv_filter_flag);
            this.selectedView = parent.findViewById(R.id.view_filter_selected);
            this.separatorView = parent.findViewById(R.id.view_separate);
            parent.setOnClickListener(new ItemClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // context is set only in onCreateViewHolder, so binding does nothing until a holder has
        // been created.
        if (context != null) {
            FilterItem item = items.get(position);
            if (item != null) {
                int drawableResId = 0;
                // Non-local items get no resource here, so their image view is left as it was.
                if (item.isLocal) {
                    // local filters use bundled thumbnails picked by guid
                    switch (item.guid) {
                        case "LOOKUP_BS01":
                            drawableResId = R.drawable.filter_bs01_lookup_bright;
                            break;
                        case "LOOKUP_BS02":
                            drawableResId = R.drawable.filter_bs02_lookup_warm;
                            break;
                        case "LOOKUP_BS03":
                            drawableResId = R.drawable.filter_bs03_lookup_cool;
                            break;
                        default:
                            drawableResId = R.drawable.filter_original;
                            break;
                    }
                }
                if (drawableResId != 0) {
                    filterViewHolder.imageView.setImageResource(drawableResId);
                }

                if (selectedPosition == position) {
                    filterViewHolder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    filterViewHolder.selectedView.setVisibility(View.GONE);
                }

                String name = item.name;
                // An empty name or the "ORIGINAL" guid shows the localized original label instead
                // of the item's name.
                if (TextUtils.isEmpty(name) || "ORIGINAL".equals(item.guid)) {
                    filterViewHolder.flagText.setText(R.string.original);
                } else {
                    filterViewHolder.flagText.setText(name);
                }

                // This runs on every rebind of the tapped row, so scrolling it back into view or a
                // change notification reports the same item to the listener again.
                if (clickedPosition == position) {
                    filterViewHolder.selectedView.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        ((FilterSelectListener) listener).onFilterSelected(item, position);
                    }
                }

                // Only the first row shows the separator.
                if (position > 0) {
                    filterViewHolder.separatorView.setVisibility(View.GONE);
                } else {
                    filterViewHolder.separatorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached here for the null check in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_filter_item, parent, false);
        return new FilterViewHolder(view);
    }
}
