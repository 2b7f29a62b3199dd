/*
 * Immutable pair tying a toolbar EditBarType to the Bitmap shown for it.
 */
package app.filter.model;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class EditBarBitmap {
    public final EditBarType type;
    public final Bitmap bitmap;

    public EditBarBitmap(EditBarType type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }
}
