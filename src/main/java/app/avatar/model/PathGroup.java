/*
 * Pairs a label with a list of paths; the constructor keeps the caller's list object, replacing
 * the empty default list.
 */
package app.avatar.model;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {
    public PathGroup(List<String> list, String label) {
        this.paths = list;
        this.label = label;
    }

    public List<String> paths = new ArrayList<>();
    public String label;
}
