/*
 * Shows gender choices from genders as rows and marks the row at selectedIndex as selected. Each
 * row's GenderClickListener writes the tapped position into selectedIndex and asks for a full
 * redraw, so one row is marked, or none while selectedIndex is -1.
 */
package app.avatar.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.IntPair;
import app.util.ArgBuilder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class GenderAdapter extends RecyclerView.Adapter {
    /**
     * Marker type with no methods; GenderClickListener casts it to GenderItemListener to reach the
     * fragment.
     */
    public GenderAdapterListener listener;
    public List<IntPair> genders = new ArrayList<>();
    /**
     * -1 matches no position, so no row is marked until a tap.
     */
    public int selectedIndex = -1;

    public interface GenderAdapterListener {
    }

    public GenderAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.genders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GenderViewHolder viewHolder = (GenderViewHolder) holder;
        IntPair pair = this.genders.get(position);
        // The pair's height field supplies the label, while GenderClickListener reports the width
        // field as the chosen value.
        viewHolder.genderLabel.setText(pair.height);
        viewHolder.container.setSelected(this.selectedIndex == position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_item_gender, parent, false);
        return new GenderViewHolder(view);
    }

    public class GenderViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView genderLabel;

        public GenderViewHolder(@NonNull View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.container);
            genderLabel = (TextView) itemView.findViewById(R.id.tv_gender);

            itemView.setOnClickListener(new GenderClickListener(this));
        }

        /**
         * Lets click listeners reach the adapter's list, selection and listener from the holder.
         */
        GenderAdapter getAdapter() {
            return GenderAdapter.this;
        }
    }
}
