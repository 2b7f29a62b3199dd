package d.p.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for the image-cropper library's bitmap helpers that the crop tasks call: decode a
 * URI at a sample size, crop a bitmap to the bounds of the crop points (rotated and flipped as
 * asked), scale a result down to a requested size, and write a bitmap to a URI.
 */
public final class ImageCropUtils {

    public static final class SampledBitmap {
        public final Bitmap bitmap;
        public final int sampleSize;

        public SampledBitmap(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    public static final class RotatedBitmap {
        public final Bitmap bitmap;
        public final int degrees;

        public RotatedBitmap(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /** Decodes the image at the largest power-of-two sample size that keeps it above the requested size. */
    public static SampledBitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Failed to decode image: " + uri);
            }
            return new SampledBitmap(bitmap, sampleSize);
        }
    }

    /** The crop points are in the coordinates of the image at the URI, orgWidth x orgHeight. */
    public static SampledBitmap cropFromUri(Context context, Uri uri, float[] points, int degrees, int orgWidth, int orgHeight,
                                            boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight,
                                            boolean flipHorizontally, boolean flipVertically) throws IOException {
        SampledBitmap source = decodeSampledBitmap(context, uri, Math.max(reqWidth, 1), Math.max(reqHeight, 1));
        float scale = orgWidth > 0 ? source.bitmap.getWidth() / (float) orgWidth : 1f / source.sampleSize;
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = points[i] * scale;
        }
        SampledBitmap cropped = cropFromBitmap(source.bitmap, scaled, degrees, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically);
        return new SampledBitmap(cropped.bitmap, source.sampleSize);
    }

    public static SampledBitmap cropFromBitmap(Bitmap bitmap, float[] points, int degrees, boolean fixAspectRatio,
                                               int aspectRatioX, int aspectRatioY, boolean flipHorizontally, boolean flipVertically) {
        Rect rect = getRectFromPoints(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
        return new SampledBitmap(result, 1);
    }

    /** Bounds of the points, kept inside the image; with a fixed aspect ratio the longer side is cut to it. */
    public static Rect getRectFromPoints(float[] points, int imageWidth, int imageHeight, boolean fixAspectRatio,
                                         int aspectRatioX, int aspectRatioY) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
                Math.min(imageWidth, Math.round(right)), Math.min(imageHeight, Math.round(bottom)));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            int width = Math.min(rect.width(), rect.height() * aspectRatioX / aspectRatioY);
            int height = width * aspectRatioY / aspectRatioX;
            rect.right = rect.left + width;
            rect.bottom = rect.top + height;
        }
        return rect;
    }

    /** Scales the bitmap down to fit reqWidth x reqHeight; a zero size or options value keeps it as it is. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, int options) {
        if (bitmap == null || options == 0 || reqWidth <= 0 || reqHeight <= 0
                || (bitmap.getWidth() <= reqWidth && bitmap.getHeight() <= reqHeight)) {
            return bitmap;
        }
        float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Failed to open " + uri);
            }
            bitmap.compress(format, quality, out);
        }
    }
}
