/*
 * Shows saved RecentItem drafts as thumbnails, each labelled with its edit type. When
 * showSelection is true, each row also shows a select icon and label that follow the item's
 * selected flag. setItems replaces the list and redraws every row. showSelection is a public flag
 * that only takes effect on the next bind. Row clicks go to a HistoryOpenListener and clicks on
 * the icon go to a SelectToggleListener, both made for each holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.filter.model.RecentItem;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is called. getItemCount gives 0 for both null and empty.
     */
    public List<RecentItem> items;
    public DraftSelectListener listener;
    public int selectedPosition = -1;
    public final Context context;
    /**
     * Changing this from outside needs a notify call, or visible rows keep their old visibility.
     */
    public boolean showSelection;

    public class DraftViewHolder extends RecyclerView.ViewHolder {
        public final DraftAdapter adapter = DraftAdapter.this;
        public final ImageView image;
        public final ImageView selectIcon;

        public DraftViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_image);
            this.selectIcon = (ImageView) view.findViewById(R.id.iv_sel_draft);
            view.setOnClickListener(new HistoryOpenListener(this));
            this.selectIcon.setOnClickListener(new SelectToggleListener(this));
        }
    }

    public interface DraftSelectListener {
    }

    public DraftAdapter(Context context) {
        this.context = context;
        this.showSelection = false;
    }

    public void setItems(List<RecentItem> list) {
        this.items = list;
        // The list may have grown or shrunk, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<RecentItem> list = this.items;
        // For an empty list the size check gives the same 0 as size(), so only the null check
        // changes the result.
        return (list == null || list.size() == 0) ? 0 : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DraftViewHolder) {
            RecentItem recentItem = this.items.get(position);
            // A null entry makes the bind return at once.
            if (recentItem == null) {
                return;
            }
            DraftViewHolder draftViewHolder = (DraftViewHolder) viewHolder;
            // Glide is tied to the adapter's context rather than to the view, and label is used as
            // the image source.
            Glide.with(this.context).load(recentItem.label).into(draftViewHolder.image);
            draftViewHolder.selectIcon.setVisibility(this.showSelection ? 0 : 8);
            draftViewHolder.itemView.findViewById(R.id.tv_sel_draft_label).setVisibility(this.showSelection ? 0 : 8);
            ((TextView) draftViewHolder.itemView.findViewById(R.id.tv_draft_type)).setText(recentItem.editBarType.getTextRes());
            // The icon image follows selected even while it is hidden, so turning showSelection on
            // needs only a rebind to show correct states.
            draftViewHolder.selectIcon.setImageResource(recentItem.selected ? R.drawable.ic_vector_selected : R.drawable.ic_vector_un_sel);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_draft_item_layout, viewGroup, false);
        return new DraftViewHolder(view);
    }
}
