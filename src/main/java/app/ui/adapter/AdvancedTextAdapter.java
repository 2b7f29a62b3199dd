/*
 * Shows FilterOption entries as text chips inflated from view_advanced_text_item, each with the
 * option's name. The chip background marks whether the option is enabled. The list is kept by
 * reference, and a null list counts as zero rows. Row clicks go to a ProEnhanceClickListener made
 * for each holder. The public listener field is typed to an interface that declares no methods.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.filter.model.FilterOption;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class AdvancedTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * AdvancedTextListener declares no methods, so code that uses this field has to cast it to a
     * concrete type to call anything.
     */
    public AdvancedTextListener listener;
    public final List<FilterOption> items;

    public interface AdvancedTextListener {
    }

    public class AdvancedTextViewHolder extends RecyclerView.ViewHolder {
        public final AdvancedTextAdapter adapter = AdvancedTextAdapter.this;
        public final TextView textView;

        public AdvancedTextViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.tv_item_text);
            view.setOnClickListener(new ProEnhanceClickListener(this));
        }
    }

    public AdvancedTextAdapter(List<FilterOption> list) {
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
        AdvancedTextViewHolder advancedTextViewHolder = (AdvancedTextViewHolder) viewHolder;
        // Only positions below getItemCount reach this point, and that count is nonzero only when
        // items is non-null.
        FilterOption filterOption = this.items.get(position);
        advancedTextViewHolder.textView.setText(filterOption.name);
        // isEnabled chooses the selected shape over the normal one. Both branches set a
        // background, so a recycled chip never keeps the previous option's look.
        if (filterOption.isEnabled) {
            advancedTextViewHolder.textView.setBackgroundResource(R.drawable.shape_advanced_item_selected);
        } else {
            advancedTextViewHolder.textView.setBackgroundResource(R.drawable.shape_advanced_item_normal);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_advanced_text_item, viewGroup, false);
        return new AdvancedTextViewHolder(view);
    }
}
