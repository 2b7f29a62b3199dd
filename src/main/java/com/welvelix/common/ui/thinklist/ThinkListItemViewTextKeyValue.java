package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A read-only row showing a key as its title and a value on the right.
 */
public class ThinkListItemViewTextKeyValue extends ThinkListItemView {

    public ThinkListItemViewTextKeyValue(Context context, int itemId, String key, String value) {
        super(context, itemId);
        titleView.setText(key);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }
}
