/*
 * Shows generated avatar images from avatarUrls, followed by two footer rows. Positions below the
 * list size use view type 1 and load their URL with Glide, cropped to fill and with a placeholder.
 * The two extra positions use type 0 and bind nothing. On each image row the download icon goes to
 * SaveAvatarClickListener, and a tap elsewhere goes to ViewAvatarClickListener.
 */
package app.avatar.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ArgBuilder;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ResultAdapterListener listener;
    public List<String> avatarUrls = new ArrayList<>();

    public interface ResultAdapterListener {
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 URLs the count is 5, positions 0 to 2 are images and 3 and 4 are
        // footers; with no URLs only the two footers show.
        if(position >= avatarUrls.size()){
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.avatarUrls.size() + 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType()==1) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;
            // R here is the picture library's class imported above, so the placeholder and iv_icon
            // resolve from it, while layouts name the app's R in full.
            Glide.with(holder.itemView.getContext())
                    .load(this.avatarUrls.get(position)).centerCrop()
                    .placeholder(R.drawable.picture_image_placeholder)
                    .into(viewHolder.avatarImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==0) {
            View view = ArgBuilder.inflate(parent,
                    photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.view_item_style_bottom, parent, false);
            return new ResultBottomViewHolder(view);
        } else {
            View view = ArgBuilder.inflate(parent,
                    photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.view_item_avatar_result, parent, false);
            return new ResultViewHolder(view);
        }
    }

    /**
     * Footer holder with no fields, clicks or binding.
     */
    public static class ResultBottomViewHolder extends RecyclerView.ViewHolder {

        public ResultBottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView avatarImage;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);

            ((AppCompatImageView) itemView.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_download))
                    .setOnClickListener(new SaveAvatarClickListener(this));

            itemView.setOnClickListener(new ViewAvatarClickListener(this));
        }

        ResultAdapter getAdapter() {
            return ResultAdapter.this;
        }

    }
}
