/*
 * Lists IndexedEffect entries in a RecyclerView, each row showing a name and a preview image. The
 * list passed to the constructor is kept as is, not copied, so changes the caller makes appear
 * once the adapter is notified. Row clicks go to EditToolClickListener, created with the row's
 * holder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ArgBuilder;

import app.filter.model.IndexedEffect;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class OldPhotoFeatureAdapter extends RecyclerView.Adapter {
    public final List<IndexedEffect> items;
    public OldPhotoFeatureListener listener;

    public OldPhotoFeatureAdapter(List<IndexedEffect> data) {
        items = data;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so it is always an
        // OldPhotoFeatureViewHolder.
        OldPhotoFeatureViewHolder holder1 = (OldPhotoFeatureViewHolder) holder;
        IndexedEffect item = items.get(position);
        // The item's height field is used as the text resource and its width field as the image
        // resource.
        holder1.nameText.setText(item.height);
        holder1.featureImage.setImageResource(item.width);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_item_old_photo_features, parent, false);
        return new OldPhotoFeatureViewHolder(view);
    }

    public interface OldPhotoFeatureListener {

    }

    public class OldPhotoFeatureViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView featureImage;

        public OldPhotoFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_feature_name);
            featureImage = itemView.findViewById(R.id.iv_feature_image);
            itemView.setOnClickListener(new EditToolClickListener(this));
        }
    }
}
