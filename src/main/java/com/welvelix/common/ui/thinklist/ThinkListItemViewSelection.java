package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A row of a single-choice list, with a radio mark that shows whether it is the chosen one.
 */
public class ThinkListItemViewSelection extends ThinkListItemView {

    public ThinkListItemViewSelection(Context context, int itemId, String title) {
        super(context, itemId);
        titleView.setText(title);
        selectView.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        selectView.setChecked(checked);
    }
}
