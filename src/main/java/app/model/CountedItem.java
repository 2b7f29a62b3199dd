/*
 * Mutable holder pairing a name and label with a width, height and count; the constructor copies
 * each argument unchecked.
 */
package app.model;

public class CountedItem {
    public String name;
    public String label;
    public int width;
    public int height;
    public int count;

    public CountedItem(String name, String label, int width, int height, int count) {
        this.name = name;
        this.label = label;
        this.width = width;
        this.height = height;
        this.count = count;
    }
}
