/*
 * Displays a list of drawable resource IDs, one image per row, using the view_item_ai_avatar
 * layout. Rows have no click handling. The list is read on each count and bind, so callers change
 * imageResIds and then notify the adapter.
 */
package app.avatar.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ArgBuilder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class ImageResAdapter extends RecyclerView.Adapter {
    public List<Integer> imageResIds = new ArrayList<>();
    public ImageResAdapter() {
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageResViewHolder imageResViewHolder = (ImageResViewHolder) holder;
        // Each entry is passed to setImageResource, so it must be a drawable resource ID.
        imageResViewHolder.imageView.setImageResource(imageResIds.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_item_ai_avatar, parent, false);
        return new ImageResViewHolder(view);
    }

    /**
     * Static because it needs nothing from the adapter instance.
     */
    public static class ImageResViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageResViewHolder (@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.vv_item);
        }
    }
}
