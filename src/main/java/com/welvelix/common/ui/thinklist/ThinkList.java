package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;

/**
 * A vertical list of ThinkListItemView rows taken from an adapter.
 */
public class ThinkList extends LinearLayout {

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with the adapter's items as they are now; items added to the list later
     * appear on the next call. Each row learns its position, and all but the last get a divider
     * when the adapter enables dividers.
     */
    public void setAdapter(ThinkListAdapter adapter) {
        removeAllViews();
        List<ThinkListItemView> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            ThinkListItemView item = items.get(i);
            item.setPosition(i);
            item.setDividerVisible(adapter.dividerEnabled && i < items.size() - 1);
            addView(item);
        }
    }
}
