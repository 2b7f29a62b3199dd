/*
 * Sets a bitmap on the crop fragment's crop view when run. Because it touches a view, it must run
 * on the main thread.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;

public final class SetBitmapRunnable implements Runnable {
    public final CropImageFragment fragment;
    public final Bitmap bitmap;

    public SetBitmapRunnable(CropImageFragment cropImageFragment, Bitmap bitmap) {
        this.fragment = cropImageFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.fragment.cropView.setImageBitmap(this.bitmap);
    }
}
