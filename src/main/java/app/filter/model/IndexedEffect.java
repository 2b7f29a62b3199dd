/*
 * Immutable holder pairing a width and height with a ToolGuide model.
 */
package app.filter.model;

import app.model.ToolGuide;

public class IndexedEffect {
    public final int width, height;
    public final ToolGuide model;

    public IndexedEffect(int width, int height, ToolGuide model) {
        this.width = width;
        this.height = height;
        this.model = model;
    }
}
