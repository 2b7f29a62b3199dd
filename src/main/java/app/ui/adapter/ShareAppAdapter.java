/*
 * Shows share targets as icon-and-label rows. It binds each ShareTarget's icon and label by
 * position and attaches a ShareAppClickListener to each row view.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.editbar.ShareTarget;
import app.util.ArgBuilder;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class ShareAppAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the list is laid out, since getItemCount dereferences it directly.
     */
    public List<ShareTarget> shareApps;
    /**
     * The callback type takes only a position, so a receiver has to look up the target in
     * shareApps itself.
     */
    public OnShareAppClickListener shareAppListener;

    @Override
    public int getItemCount() {
        return shareApps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareAppViewHolder shareAppViewHolder = (ShareAppViewHolder) holder;
        // Icon and title are both set on each bind, so recycled rows show the current target.
        shareAppViewHolder.icon.setImageResource(shareApps.get(position).iconRes);
        shareAppViewHolder.title.setText(shareApps.get(position).labelRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_share_app_adapter, parent, false);
        return new ShareAppViewHolder(view);
    }

    public class ShareAppViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView title;

        public ShareAppViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids come from the picture library's R class, so the layout must use those ids
            // or both fields will be null.
            icon = itemView.findViewById(com.luck.picture.lib.R.id.iv_icon);
            title = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            itemView.setOnClickListener(new ShareAppClickListener(this));
        }
    }

    public interface OnShareAppClickListener {
        void onItemClick(int position);
    }
}
