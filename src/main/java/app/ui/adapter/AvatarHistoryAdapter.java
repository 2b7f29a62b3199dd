/*
 * Shows each TimedEntry of an avatar history as a card with four rounded thumbnails, a numbered
 * title and a count of its tags. items starts empty and can be replaced through the public field.
 * Bind never reads selectedPosition or listener, so they are only held here for other code. The
 * context is used to load the localized format strings for the title and count. Row clicks go to
 * an AvatarResultClickListener made for each holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import app.model.TimedEntry;
import app.util.ScreenUtils2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class AvatarHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AvatarHistoryListener listener;
    /**
     * Public and replaceable. Nothing in this class calls notify after a swap, so the caller must
     * do it.
     */
    public List<TimedEntry> items = new ArrayList();
    /**
     * -1 stands for no selection. No code in this class reads or changes it.
     */
    public int selectedPosition = -1;
    public final Context context;

    public class AvatarHistoryViewHolder extends RecyclerView.ViewHolder {
        public final AvatarHistoryAdapter adapter = AvatarHistoryAdapter.this;
        public final AppCompatImageView image1;
        public final AppCompatImageView image2;
        public final AppCompatImageView image3;
        public final AppCompatImageView image4;
        public final AppCompatTextView titleText;
        public final AppCompatTextView countText;

        public AvatarHistoryViewHolder(@NonNull View view) {
            super(view);
            this.image1 = (AppCompatImageView) view.findViewById(R.id.iv_1);
            this.image2 = (AppCompatImageView) view.findViewById(R.id.iv_2);
            this.image3 = (AppCompatImageView) view.findViewById(R.id.iv_3);
            this.image4 = (AppCompatImageView) view.findViewById(R.id.iv_4);
            this.titleText = (AppCompatTextView) view.findViewById(R.id.tv_tip_title);
            this.countText = (AppCompatTextView) view.findViewById(R.id.tv_tip_count);
            view.setOnClickListener(new AvatarResultClickListener(this));
        }
    }

    public interface AvatarHistoryListener {
    }

    public AvatarHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AvatarHistoryViewHolder avatarHistoryViewHolder = (AvatarHistoryViewHolder) viewHolder;
        // Each entry needs at least four tags, because tags 0 to 3 are read with no size check.
        // The images are center-cropped first and then given corners of 16 dp converted to pixels,
        // so the rounding applies to the cropped result.
        Glide.with(avatarHistoryViewHolder.image1).load(this.items.get(position).tags.get(0)).centerCrop()
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(16.0f))).into(avatarHistoryViewHolder.image1);
        Glide.with(avatarHistoryViewHolder.image2).load(this.items.get(position).tags.get(1)).centerCrop()
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(16.0f))).into(avatarHistoryViewHolder.image2);
        Glide.with(avatarHistoryViewHolder.image3).load(this.items.get(position).tags.get(2)).centerCrop()
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(16.0f))).into(avatarHistoryViewHolder.image3);
        Glide.with(avatarHistoryViewHolder.image4).load(this.items.get(position).tags.get(3)).centerCrop()
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(16.0f))).into(avatarHistoryViewHolder.image4);
        // The number in the title is 1-based: position 0 shows 1 and position 4 shows 5.
        avatarHistoryViewHolder.titleText.setText(String.format(this.context.getResources().getString(R.string.avatar_history_item_tip_title), Integer.valueOf(position + 1)));
        // This counts every tag, not only the four shown. An entry with 10 tags shows 10 while
        // only its first four images appear.
        avatarHistoryViewHolder.countText.setText(String.format(this.context.getResources().getString(R.string.avatar_history_item_tip_count), Integer.valueOf(this.items.get(position).tags.size())));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_avatar_history, viewGroup, false);
        return new AvatarHistoryViewHolder(view);
    }
}
