/*
 * Drives an editing tool bar in a RecyclerView, one row per EditBarItem, showing text and icon
 * from the item's EditBarType. Applied state lives on the EditBarType object itself:
 * updateItemApply sets it and redraws every row, and onBindViewHolder reads it to pick the on or
 * off icon and text color. Row clicks go through DebouncedClickListener, created with the holder
 * and its view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ArgBuilder;
import app.common.Logger;

import app.ui.editbar.EditBarItem;
import app.util.BitmapUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class ToolBarAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * May be null until assigned; getItemCount then reports 0, but updateItemApply iterates it
     * without a check, so it must be set before that call.
     */
    public List<EditBarItem> items;
    public OnItemClickListener listener;

    public ToolBarAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新指定类型 是否在应用中
     */
    public void updateItemApply(EditBarType itemType, boolean isApply) {
        // Stops at the first item whose type equals itemType; any later match is left as it was.
        for (EditBarItem item : items) {
            if (item.type.equals(itemType)) {
                item.type.setApply(isApply);
                break;
            }
        }
        // Runs even when no item matched, redrawing all rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolBarViewHolder viewHolder = (ToolBarViewHolder) holder;
        EditBarItem item = items.get(position);

        int textColorId;
        int imageResId;

        EditBarType type = item.type;
        // Example: a single-use type after setApply(true) shows its off icon and off text color,
        // while a multi-use type always shows the on pair.
        if (type.isSupportMultipleUse()) {
            //支持多次使用
            imageResId = item.type.getImageResOn();
            textColorId = item.type.getTextResOn();
        } else if (type.isApply()) {
            //不支持多次使用  已应用
            imageResId = item.type.getImageResOff();
            textColorId = item.type.getTextResOff();
        } else {
            //不支持多次使用 未应用
            imageResId = item.type.getImageResOn();
            textColorId = item.type.getTextResOn();
        }

        viewHolder.textView.setTextColor(context.getResources().getColor(textColorId));
        viewHolder.textView.setText(item.type.getTextRes());
        ImageView imageView = viewHolder.imageView;
        Logger logger = BitmapUtils.logger;
        // 以软件层绘制图标
        if (imageResId != 0 && imageView != null) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageView.setImageResource(imageResId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @NonNull View view = ArgBuilder.inflate(parent, R.layout.view_tool_bar_item, parent, false);
        return new ToolBarViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(EditBarItem barItem, int pos);
    }

    public class ToolBarViewHolder extends RecyclerView.ViewHolder {
        public final ToolBarAdapter adapter = ToolBarAdapter.this;
        public final ImageView imageView;
        public final TextView textView;

        public ToolBarViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.func_item_image);
            textView = itemView.findViewById(R.id.func_item_text);
            itemView.setOnClickListener(new DebouncedClickListener(this, itemView));
        }
    }
}
