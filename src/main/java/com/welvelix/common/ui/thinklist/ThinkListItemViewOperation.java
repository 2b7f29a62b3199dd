package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.text.TextUtils;

/**
 * A row that does something when clicked: an optional big icon on the left, the title, and on the
 * right an optional value text and remark image (such as an arrow).
 */
public class ThinkListItemViewOperation extends ThinkListItemView {

    public ThinkListItemViewOperation(Context context, int itemId, String title) {
        super(context, itemId);
        titleView.setText(title);
    }

    /**
     * An empty or null value hides the value text.
     */
    public void setValue(String value) {
        valueView.setText(value);
        valueView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setBigIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(VISIBLE);
    }

    public void setRemarkImageView(int drawableRes) {
        remarkView.setImageResource(drawableRes);
        remarkView.setVisibility(VISIBLE);
    }
}
