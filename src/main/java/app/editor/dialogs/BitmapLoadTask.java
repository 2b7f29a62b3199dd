/*
 * Decodes the image at path with the fragment's context and, when that yields a bitmap, passes it
 * to a ShowBitmapRunnable through d.e.a.a.h_2.a. A null result is dropped silently.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

public final class BitmapLoadTask implements Runnable {
    public final EditProgressDialog2 fragment;
    public final String path;

    public BitmapLoadTask(EditProgressDialog2 fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(fragment.context, path);
        if (bitmap != null) {
            d.e.a.a.h_2.a(new ShowBitmapRunnable(fragment, bitmap));
        }
    }
}
