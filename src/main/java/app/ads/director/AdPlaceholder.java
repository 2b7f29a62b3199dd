/*
 * Holds no state; its constructor takes a width, height and tag.
 */
package app.ads.director;

public class AdPlaceholder {

    public AdPlaceholder(int width, int height, String tag) {
    }
}
