/*
 * Mutable box around a single int index, set at construction and open to later change.
 */
package app.model;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
