package lib.toolkit.common.ui.thinklist;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import java.util.List;

/**
 * The rows of a ThinkList. The list is kept, not copied. Dividers between rows are on unless
 * dividerEnabled is set to false before the adapter is given to the ThinkList.
 */
public class ThinkListAdapter {
    public final List<ThinkListItemView> items;
    public boolean dividerEnabled = true;

    public ThinkListAdapter(List<ThinkListItemView> items) {
        this.items = items;
    }
}
