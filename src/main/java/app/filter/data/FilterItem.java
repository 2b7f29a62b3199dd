package app.filter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One colour filter of the filter list: its kind (type, one of app.filter.FilterNames), label and
 * the settings it is applied with.
 */
public class FilterItem {
    public final String id;
    public final String guid;
    public final String type;
    public final String name;
    public final int priority;
    public final boolean isPro;
    public final boolean isLocal;
    public String vertexShader;
    public String fragmentShader;
    public boolean canAdjust;
    public List<FilterAdjustInfo> adjustInfos = new ArrayList<>();

    public FilterItem(String id, String guid, String type, String name, int priority, boolean isPro, boolean isLocal) {
        this.id = id;
        this.guid = guid;
        this.type = type;
        this.name = name;
        this.priority = priority;
        this.isPro = isPro;
        this.isLocal = isLocal;
    }
}
