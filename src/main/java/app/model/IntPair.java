/*
 * Holds two public, mutable ints named width and height.
 */
package app.model;

public class IntPair {
    public int width;
    public int height;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
