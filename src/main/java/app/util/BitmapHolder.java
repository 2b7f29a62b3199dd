/*
 * Process-wide singleton with one public Bitmap field for handing an image between callers; the
 * field itself has no locking.
 */
package app.util;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public Bitmap bitmap;


    public volatile static BitmapHolder sInstance;

    public static BitmapHolder getInstance() {
        if (sInstance == null) {
            synchronized (BitmapHolder.class) {
                if (sInstance == null) {
                    sInstance = new BitmapHolder();
                }
            }
        }
        return sInstance;
    }


}
