package app.editor.listener;

import android.graphics.Bitmap;

/**
 * What the remove dialog reports to its editor: the image it loaded, a removal to run on the base
 * image under the painted mask, the image to apply, and closing.
 */
public interface RemoveCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onRemove(Bitmap baseBitmap, Bitmap maskBitmap);

    void onApply(Bitmap bitmap);

    void onClose();
}
