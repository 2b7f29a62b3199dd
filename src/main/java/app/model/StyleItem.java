package app.model;

/**
 * One avatar style: the id sent to the server, the gender it is made for (1 male, 2 female), its
 * title and picture resources, and whether the user has picked it.
 */
public class StyleItem {
    public String styleId;
    public int gender;
    public int name;
    public int imageRes;
    public boolean selected;

    public StyleItem(String styleId, int gender, int name, int imageRes, boolean selected) {
        this.styleId = styleId;
        this.gender = gender;
        this.name = name;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
