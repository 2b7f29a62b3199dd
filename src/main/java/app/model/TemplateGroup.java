/*
 * Plain holder for a group's title, tag list, item list, cover and description.
 */
package app.model;

import java.util.List;

public class TemplateGroup {
    public String title;
    public List<String> tags;
    public List<String> items;
    public String cover;
    public String description;

    /**
     * Leaves every field null. The other constructor stores the list references it is given
     * without copying them.
     */
    public TemplateGroup() {
    }

    public TemplateGroup(String title, List<String> tags, List<String> items, String cover, String description) {
        this.title = title;
        this.tags = tags;
        this.items = items;
        this.cover = cover;
        this.description = description;
    }
}
