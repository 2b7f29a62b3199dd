/*
 * Shows ToolGuide entries as cards in a RecyclerView, each with an icon loaded by Glide from
 * iconResId and a title from titleResId. Card size is set when a holder is created, from the
 * screen size rather than per item, so every card has the same dimensions. Clicks go to
 * MainFunctionClickListener, which receives the holder and, through its adapter field, this
 * adapter.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.util.ArgBuilder;

import app.model.ToolGuide;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.view.RatioCardView;

public class MainFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and count; after replacing or changing it the caller must notify the
     * adapter for the list to update.
     */
    public List<ToolGuide> items = new ArrayList<>();
    public MainFunctionListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MainFunctionViewHolder.
        MainFunctionViewHolder viewHolder = (MainFunctionViewHolder) holder;
        // Glide ties the request to the target view, so an earlier load on a recycled holder is
        // cancelled before the new icon is set.
        Glide.with(viewHolder.imageView.getContext()).asDrawable()
                .load(items.get(position).iconResId)
                .into(viewHolder.imageView);
        viewHolder.titleText.setText(items.get(position).titleResId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_main_fun_adapter, parent, false);
        RatioCardView cardView = view.findViewById(R.id.cv_feature);
        // Holds the screen height despite its name; heights up to 1920 pixels take the first
        // branch.
        int maxWidth = ScreenUtils2.getScreenHeight();
        // 按屏幕尺寸选择卡片比例，并按屏幕宽度计算卡片宽高
        if (maxWidth <= 1920) {
            cardView.setRatio("1.34:1.54");

            // Example: a 1080-pixel-wide screen where 90dp is 270 pixels gives (1080 - 270) / 2.5
            // = 324 pixels.
            int itemWidth = (int) ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(90.0F)) / 2.5F);
            // Height keeps a 148:158 proportion to the width; 324 * 148 / 158 = 303.49, truncated
            // to 303.
            int itemHeight = (int) (itemWidth * 148 / 158F);
            // The cast requires the card's parent in the layout to be a FrameLayout; any other
            // parameter type throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                cardView.setLayoutParams(layoutParams);
            }
        } else {
            cardView.setRatio("1.34:1.44");

            int itemWidth = (int) ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F)) / 2.5F);
            int itemHeight = (int) (itemWidth * 148 / 158F);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                cardView.setLayoutParams(layoutParams);
            }
        }

        return new MainFunctionViewHolder(view);
    }

    public interface MainFunctionListener {

    }

    public class MainFunctionViewHolder extends RecyclerView.ViewHolder {
        public final MainFunctionAdapter adapter = MainFunctionAdapter.this;
        public final ImageView imageView;
        public final AppCompatTextView titleText;

        public MainFunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.luck.picture.lib.R.id.iv_icon);
            titleText = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            itemView.setOnClickListener(new MainFunctionClickListener(this));
        }
    }
}
