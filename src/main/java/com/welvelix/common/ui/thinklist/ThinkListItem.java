package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.R;

/**
 * A vertical list item that inflates its layout on creation and can show a divider at its bottom.
 */
public abstract class ThinkListItem extends LinearLayout {
    public View dividerView;
    public int position;

    public ThinkListItem(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // getLayout() runs inside the constructor, before subclass fields are initialized, so it
        // must not read subclass state. Inflating with this as root adds the layout's views
        // directly to this item.
        layoutInflater.inflate(getLayout(), this);
    }

    /*
     * Returns the layout resource inflated into this list item.
     */
    public abstract int getLayout();

    /*
     * Sets up the views inflated from the layout.
     */
    public abstract void setupView();

    public int getPosition() {
        return position;
    }

    /**
     * To show a divider or not.
     *
     * @param show show a divider or not.
     */
    public void setDividerVisible(boolean show) {
        if (show) {
            // The divider is created once and appended after the inflated views, so it sits at the
            // bottom. Later calls only toggle its visibility.
            if (dividerView == null) {
                dividerView = new View(getContext());
                final Resources resources = getResources();
                dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.th_list_divider));
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.th_list_item_divider_height));
                lp.setMargins(
                        resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal),
                        0,
                        resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal),
                        0);
                dividerView.setLayoutParams(lp);
                addView(dividerView);
            }
            dividerView.setVisibility(VISIBLE);
        } else if (dividerView != null) {
            // GONE also removes the divider's height from layout, unlike INVISIBLE.
            dividerView.setVisibility(GONE);
        }
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
