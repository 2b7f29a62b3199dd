package d.f.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

import java.io.File;

/**
 * Stand-in for the image loader's request builder under its shrunk name: hands on to Glide's.
 */
public final class h_2 {
    private RequestBuilder<?> builder;

    h_2(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** Crops to fill the view. */
    public h_2 b() {
        builder = builder.centerCrop();
        return this;
    }

    /** Shows the drawable resource while loading. */
    public h_2 k(int placeholderResId) {
        builder = builder.placeholder(placeholderResId);
        return this;
    }

    /** Applies the bitmap transformation. */
    public h_2 s(Transformation<Bitmap> transformation, boolean required) {
        builder = required ? builder.transform(transformation) : builder.optionalTransform(transformation);
        return this;
    }

    /** Loads the resource. */
    public h_2 F(int resId) {
        builder = builder.load(resId);
        return this;
    }

    /** Loads the file. */
    public h_2 G(File file) {
        builder = builder.load(file);
        return this;
    }

    /** Starts the load into the view. */
    public void E(ImageView view) {
        builder.into(view);
    }
}
