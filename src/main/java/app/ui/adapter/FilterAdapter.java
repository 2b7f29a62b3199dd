/*
 * Shows filter thumbnails with titles, an optional pro badge and a selection mark. Two indices
 * work together. mLastIndex decides which row shows the mark. selectedIndex also shows the mark,
 * and it fires the listener each time that position is bound. selectIndex sets both and redraws
 * every row. Bind does nothing until onCreateViewHolder has stored a context, which RecyclerView
 * always calls before binding. Row clicks go to a SelectableItemClickListener made for each
 * holder.
 */
package app.ui.adapter;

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

import app.editor.dialogs.BeautyItemListener;
import app.model.GuideItem;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Nullable
    public Context mContext;
    public FilterListener listener;
    /**
     * -1 means none. Unlike mLastIndex, a match here fires the listener during bind.
     */
    public int selectedIndex = -1;

    @NonNull
    public final List<GuideItem> mDataSource;
    /**
     * Starts at 0, so the first filter shows the mark before any selection is made.
     */
    public int mLastIndex;

    public interface FilterListener {
        void onItemSelected(GuideItem item, int position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public final FilterAdapter adapter = FilterAdapter.this;
        public final ImageView filterImage;
        public final ImageView proBadge;
        public final TextView flagText;
        public final View selectedView;
        public final View separatorView;

        public FilterViewHolder(View view) {
            super(view);
            this.filterImage = (ImageView) view.findViewById(R.id.iv_filter_image);
            this.proBadge = (ImageView) view.findViewById(R.id.iv_pro_image);
            this.flagText = (TextView) view.findViewById(R.id.tv_filter_flag);
            this.selectedView = view.findViewById(R.id.view_filter_selected);
            this.separatorView = view.findViewById(R.id.view_separate);
            view.setOnClickListener(new SelectableItemClickListener(this));
        }
    }

    public FilterAdapter(@NonNull List<GuideItem> list) {
        this.mDataSource = list;
        this.mLastIndex = 0;
    }

    /**
     * selectIndex(3) marks row 3 and, when row 3 binds, reports it to the listener. The full
     * redraw clears the old mark from the previously chosen row.
     */
    public void selectIndex(int index) {
        this.mLastIndex = index;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mDataSource.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // RecyclerView uses these ids only when stable ids are turned on. Two items with equal
        // hash codes get the same id.
        return this.mDataSource.get(position).hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        if (this.mContext != null) {
            GuideItem guideItem = this.mDataSource.get(position);
            if (guideItem != null) {
                filterViewHolder.filterImage.setImageResource(guideItem.imageResId);
                if (position == this.mLastIndex) {
                    filterViewHolder.selectedView.setVisibility(0);
                } else {
                    filterViewHolder.selectedView.setVisibility(8);
                }
                String title = guideItem.title;
                // An empty title and the exact title "ORIGINAL" both show the localized original
                // string.
                if (!TextUtils.isEmpty(title) && !"ORIGINAL".equals(guideItem.title)) {
                    filterViewHolder.flagText.setText(title);
                } else {
                    filterViewHolder.flagText.setText(R.string.original);
                }
                // The callback runs on every bind of this position, including rebinds after
                // scrolling. The listener must be a BeautyItemListener, or the cast throws
                // ClassCastException.
                if (this.selectedIndex == position) {
                    filterViewHolder.selectedView.setVisibility(0);
                    FilterListener filterListener = this.listener;
                    if (filterListener != null) {
                        ((BeautyItemListener) filterListener).onItemSelected(guideItem, position);
                    }
                }
                if (guideItem.showGif) {
                    filterViewHolder.proBadge.setVisibility(0);
                } else {
                    filterViewHolder.proBadge.setVisibility(8);
                }
                // Only row 0 shows the separator.
                if (position > 0) {
                    filterViewHolder.separatorView.setVisibility(8);
                } else {
                    filterViewHolder.separatorView.setVisibility(0);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tool_bar_filter_item, viewGroup, false);
        return new FilterViewHolder(view);
    }
}
