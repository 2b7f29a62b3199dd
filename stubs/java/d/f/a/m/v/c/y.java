package d.f.a.m.v.c;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Stand-in for the image loader's rounded-corners transformation under its shrunk name: hands on
 * to Glide's RoundedCorners.
 */
public final class y implements Transformation<Bitmap> {
    private final RoundedCorners corners;

    public y(int roundingRadius) {
        corners = new RoundedCorners(roundingRadius);
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y && corners.equals(((y) o).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
