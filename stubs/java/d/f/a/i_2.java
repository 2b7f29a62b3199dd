package d.f.a;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the image loader's request manager under its shrunk name: hands on to Glide's.
 */
public final class i_2 {
    private final RequestManager manager;

    i_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Loads as a bitmap. */
    public h_2 k() {
        return new h_2(manager.asBitmap());
    }

    /** Loads as a drawable. */
    public h_2 l() {
        return new h_2(manager.asDrawable());
    }

    /** Loads the bitmap. */
    public h_2 n(Bitmap bitmap) {
        return new h_2(manager.load(bitmap));
    }

    /** Loads from the path or URL. */
    public h_2 o(String model) {
        return new h_2(manager.load(model));
    }
}
