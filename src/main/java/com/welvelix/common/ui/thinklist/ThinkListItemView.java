package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welvelix.common.ui.R;

/**
 * A row of a ThinkList with an item id, a title and an optional comment under it. A click on the
 * row goes to the listener with the row's position and item id. The kinds of row (operation,
 * toggle, key-value, selection) show the other views of the shared layout that they use.
 */
public abstract class ThinkListItemView extends ThinkListItem implements View.OnClickListener {
    public final int itemId;
    public OnItemClickListener thinkItemClickListener;

    public ImageView iconView;
    public TextView titleView;
    public TextView commentView;
    public TextView valueView;
    public ImageView remarkView;
    public SwitchCompat toggleView;
    public RadioButton selectView;

    public ThinkListItemView(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        setupView();
        setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.th_list_item;
    }

    @Override
    public void setupView() {
        iconView = findViewById(R.id.th_iv_list_item_icon);
        titleView = findViewById(R.id.th_tv_list_item_title);
        commentView = findViewById(R.id.th_tv_list_item_comment);
        valueView = findViewById(R.id.th_tv_list_item_value);
        remarkView = findViewById(R.id.th_iv_list_item_remark);
        toggleView = findViewById(R.id.th_sw_list_item_toggle);
        selectView = findViewById(R.id.th_rb_list_item_select);
    }

    /**
     * An empty or null comment hides the comment line.
     */
    public void setComment(String comment) {
        commentView.setText(comment);
        commentView.setVisibility(TextUtils.isEmpty(comment) ? GONE : VISIBLE);
    }

    public void setThinkItemClickListener(OnItemClickListener listener) {
        this.thinkItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (thinkItemClickListener != null) {
            thinkItemClickListener.onItemClick(this, getPosition(), itemId);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
