/*
 * Feeds a looping banner: the RecyclerView is told there are Integer.MAX_VALUE rows whenever items
 * is non-empty, and each row position is folded back onto the real list with a modulo. Each row
 * shows one drawable, taken from the item's index field.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ArgBuilder;

import app.model.IndexHolder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class ProBannerAdapter extends RecyclerView.Adapter {
    public List<IndexHolder> items = new ArrayList<>();

    // 无限轮播：有数据时返回最大值
    @Override
    public int getItemCount() {
        // Returning 0 for a null or empty list also keeps onBindViewHolder from running, where
        // position % items.size() would divide by zero.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProBannerViewHolder viewHolder = (ProBannerViewHolder) holder;
        // Example: with 3 items, position 7 maps to 7 % 3 = 1, the second item.
        int realPos = position % items.size();
        IndexHolder item = items.get(realPos);

        viewHolder.imageView.setImageResource(item.index);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ArgBuilder.inflate(parent, R.layout.view_pro_banner, parent, false);
        return new ProBannerViewHolder(view);
    }

    public static class ProBannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ProBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.luck.picture.lib.R.id.iv_icon);
        }
    }
}
