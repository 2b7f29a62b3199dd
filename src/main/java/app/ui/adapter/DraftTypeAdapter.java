/*
 * Shows DraftType entries as a strip of icon-and-name tabs and highlights the tab at
 * selectedPosition. The selection sets three things: the row's and icon's selected state, which
 * state-list drawables can react to, and the name colour, white or gray. selectedPosition starts
 * at 0, so the first tab is highlighted before any click. View ids come from the picture library's
 * R class. Row clicks go to a HistoryTypeClickListener made for each holder.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.DraftType;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DraftTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DraftTypeListener listener;
    public List<DraftType> items = new ArrayList();
    /**
     * Starts at 0. A value outside the list's range leaves every tab unselected.
     */
    public int selectedPosition = 0;

    public class DraftTypeViewHolder extends RecyclerView.ViewHolder {
        public final DraftTypeAdapter adapter = DraftTypeAdapter.this;
        public final AppCompatImageView icon;
        public final AppCompatTextView nameText;

        public DraftTypeViewHolder(@NonNull View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(com.luck.picture.lib.R.id.iv_icon);
            this.nameText = (AppCompatTextView) view.findViewById(com.luck.picture.lib.R.id.tv_name);
            view.setOnClickListener(new HistoryTypeClickListener(this));
        }
    }

    public interface DraftTypeListener {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DraftTypeViewHolder draftTypeViewHolder = (DraftTypeViewHolder) viewHolder;
        // Sets the selected state on both the row and the icon, so selector backgrounds and icon
        // drawables can switch together.
        draftTypeViewHolder.itemView.setSelected(this.selectedPosition == position);
        draftTypeViewHolder.icon.setImageResource(this.items.get(position).iconResId);
        draftTypeViewHolder.icon.setSelected(this.selectedPosition == position);
        draftTypeViewHolder.nameText.setText(this.items.get(position).name);
        if (this.selectedPosition == position) {
            // -1 as an ARGB int is opaque white.
            draftTypeViewHolder.nameText.setTextColor(-1);
        } else {
            // Unselected tabs get an explicit gray, so a recycled tab that was white is reset.
            draftTypeViewHolder.nameText.setTextColor(Color.parseColor("#585858"));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_draft_list_type, viewGroup, false);
        return new DraftTypeViewHolder(view);
    }
}
