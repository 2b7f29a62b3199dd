package app.ui.list;

import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;

import java.util.List;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;

/**
 * Adapter of a single-choice ThinkList: the selection row at selectedIndex is checked, the others
 * are not.
 */
public class SelectionListAdapter extends ThinkListAdapter {

    public SelectionListAdapter(List<ThinkListItemView> items, int selectedIndex) {
        super(items);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ThinkListItemViewSelection) {
                ((ThinkListItemViewSelection) items.get(i)).setChecked(i == selectedIndex);
            }
        }
    }
}
