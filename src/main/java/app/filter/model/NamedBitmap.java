/*
 * Immutable pair of a name and the Bitmap it labels.
 */
package app.filter.model;

import android.graphics.Bitmap;

public class NamedBitmap {
    public final String name;
    public final Bitmap bitmap;

    public NamedBitmap(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }
}
