/*
 * Pairs a drawable resource id with a string key for one demo image.
 */
package app.model;

public class DemoGuide {
    public int imageResId;
    public String guideKey;

    public DemoGuide(int imageResId, String guideKey) {
        this.imageResId = imageResId;
        this.guideKey = guideKey;
    }
}
