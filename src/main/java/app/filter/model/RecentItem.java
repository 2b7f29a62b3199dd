/*
 * Recently used item ordered by timestamp ascending, so sorting puts the oldest first. Comparing
 * it with anything other than a RecentItem throws ClassCastException.
 */
package app.filter.model;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class RecentItem implements Comparable {
    public String id;
    public String label;
    public long timestamp;
    public boolean selected;
    public EditBarType editBarType = EditBarType.Enhance;

    @Override
    public int compareTo(Object o) {
        long otherTimestamp = ((RecentItem) o).timestamp;
        return Long.compare(this.timestamp, otherTimestamp);
    }
}
