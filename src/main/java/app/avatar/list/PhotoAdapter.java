/*
 * Lists the user's photos plus one trailing upload-more row while fewer than the remote maximum
 * are present. View type 1 is a photo row whose delete icon is wired to DeletePhotoClickListener;
 * type 2 is the upload row, wired to UploadMoreClickListener. getItemCount and getItemViewType
 * both re-read RemoteConfigs.getMaxPhotoCount on each call and apply the same size test, so the
 * extra position and its type agree. The click listeners reach photos and listener through the
 * holders' getAdapter.
 */
package app.avatar.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.model.SettingsParcel;
import app.storage.prefs.RemoteConfigs;
import app.util.ArgBuilder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PhotoAdapterListener listener;
    public final Context context;
    /**
     * Each SettingsParcel's text field holds the image path, and its locked, enabled and selected
     * flags drive the row's state.
     */
    public List<SettingsParcel> photos = new ArrayList<>();

    public interface PhotoAdapterListener {
    }

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // below the limit the last item is the upload-more button
        if (photos.size() <= RemoteConfigs.getMaxPhotoCount()-1) {
            // Example with a maximum of 10: with 4 photos, positions 0 to 3 are type 1 and
            // position 4 is type 2; with 10 photos every position is type 1.
            if(position < photos.size()){
                return 1;
            } else {
                return 2;
            }
        }else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the upload row under the same test, e.g. 4 photos and a maximum of 10
        // give 5 items. A maximum of 0 or less never adds the slot.
        if(photos.size() <= RemoteConfigs.getMaxPhotoCount()-1) {
            return photos.size() + 1;
        }else {
            return photos.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder.getItemViewType() == 1){
            final PhotoViewHolder thumbnailViewHolder = (PhotoViewHolder) holder;

            // Only locked photos fill the row; for an unlocked photo none of the holder's views
            // are changed here.
            boolean isPhotoLocked = photos.get(position).locked;
            if(isPhotoLocked) {
                String path = photos.get(position).text;
                thumbnailViewHolder.container.setVisibility(View.VISIBLE);

                // Glide loads the path into the thumbnail asynchronously.
                Glide.with(thumbnailViewHolder.thumbnail).load(path)
                        .into(thumbnailViewHolder.thumbnail);

                // When enabled is set, the error text is shown without changing its wording.
                // Otherwise the face-not-clear message is shown only when selected is set.
                if(photos.get(position).enabled){
                    thumbnailViewHolder.faceErrorText.setVisibility(View.VISIBLE);
                } else {
                    thumbnailViewHolder.faceErrorText.setVisibility(View.GONE);
                    if(photos.get(position).selected){
                        thumbnailViewHolder.faceErrorText.setVisibility(View.VISIBLE);
                        thumbnailViewHolder.faceErrorText.setText(context.getResources().getString(R.string.text_face_is_no_clear));
                    } else {
                        thumbnailViewHolder.faceErrorText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            final UploadMoreViewHolder uploadMoreViewHolder = (UploadMoreViewHolder) holder;
            uploadMoreViewHolder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 1 builds the upload row.
        if(viewType==1) {
            View view = ArgBuilder.inflate(parent, R.layout.view_item_ai_avatar_photos, parent, false);
            return new PhotoViewHolder(view);
        } else{
            View view3 = ArgBuilder.inflate(parent, R.layout.view_item_ai_avatar_photos_bottom, parent, false);
            return new UploadMoreViewHolder(view3);
        }

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;
        public final RelativeLayout container;
        public final TextView faceErrorText;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = (AppCompatImageView) itemView.findViewById(R.id.vv_item);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
            faceErrorText = (TextView) itemView.findViewById(R.id.tv_face_error);

            ((AppCompatImageView) itemView.findViewById(R.id.iv_delete))
                    .setOnClickListener(new DeletePhotoClickListener(this));
        }

        PhotoAdapter getAdapter() {
            return PhotoAdapter.this;
        }
    }

    public class UploadMoreViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout emptyView;

        public UploadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyView = (RelativeLayout) itemView.findViewById(R.id.tl_no_photo);

            itemView.setOnClickListener(new UploadMoreClickListener(this));
        }

        PhotoAdapter getAdapter() {
            return PhotoAdapter.this;
        }
    }
}
