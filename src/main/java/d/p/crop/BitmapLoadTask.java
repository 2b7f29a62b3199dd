/*
 * Decodes an image from a Uri off the UI thread, sampled down to bounds derived from the screen,
 * and turns the EXIF orientation into degrees. Both are packed into a LoadResult, or into an error
 * result on failure. On the UI thread, a successful load is installed into the still-reachable,
 * uncancelled CropImageView, and the view's listener is told the Uri and any error. An undelivered
 * bitmap is recycled.
 */
package d.p.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.welvelix.lib_ucrop.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Task to load bitmap asynchronously from the UI thread.
 */
public final class BitmapLoadTask extends AsyncTask {

    //region: Fields and Consts

    public final Context context;
    public final WeakReference<CropImageView> viewRef;
    public final Uri sourceUri;
    public final int maxWidth;
    public final int maxHeight;

    //endregion

    public BitmapLoadTask(CropImageView imageView, Uri uri) {
        sourceUri = uri;
        viewRef = new WeakReference<>(imageView);
        context = imageView.getContext();

        // The decode bounds are the screen size divided by density when density exceeds 1: a
        // 1080x1920 screen at density 3 gives 360x640. At density 1 or below, the raw pixel size
        // is used.
        DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
        maxWidth = (int) (metrics.widthPixels * densityAdj);
        maxHeight = (int) (metrics.heightPixels * densityAdj);
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            if (!isCancelled()) {
                ImageCropUtils.SampledBitmap decodeResult =
                    ImageCropUtils.decodeSampledBitmap(context, sourceUri, maxWidth, maxHeight);

                // Checked again after the decode, the slow step, so a task cancelled meanwhile
                // drops its result.
                if (isCancelled()) {
                    return null;
                }

                Bitmap bitmap = decodeResult.bitmap;
                int orientation = 0;

                // read the EXIF orientation of the source image
                ExifInterface ei = null;
                // EXIF is read from a fresh stream on the same Uri; any failure to open or parse
                // it leaves orientation at 0.
                try {
                    InputStream is = context.getContentResolver().openInputStream(sourceUri);
                    if (is != null) {
                        try {
                            ei = new ExifInterface(is);
                        } finally {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                if (ei != null) {
                    // A missing tag defaults to 1. Only the EXIF rotation values 3, 6 and 8 map to
                    // 180, 90 and 270 degrees; every other value, mirrored ones included, stays 0.
                    int attributeInt = ei.getAttributeInt("Orientation", 1);
                    if (attributeInt == 3) {
                        orientation = 180;
                    } else if (attributeInt == 6) {
                        orientation = 90;
                    } else if (attributeInt == 8) {
                        orientation = 270;
                    }
                }

                ImageCropUtils.RotatedBitmap rotateResult =
                    new ImageCropUtils.RotatedBitmap(bitmap, orientation);

                return new LoadResult(sourceUri, rotateResult.bitmap, decodeResult.sampleSize, rotateResult.degrees);
            }
        } catch (Exception e) {
            // A failure gives a result with no bitmap and zero sample size and rotation; the
            // listener still receives it.
            return new LoadResult(sourceUri, e);
        }
        // Reached only when the task was cancelled before decoding.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.M = null;
                    cropImageView.g();
                    LoadResult loadResult = (LoadResult) result;
                    // Only a successful load puts the bitmap into the view; the listener below is
                    // called for success and failure alike, with a null error on success.
                    if (loadResult.error == null) {
                        cropImageView.l = loadResult.rotation;
                        cropImageView.e(
                            loadResult.bitmap,
                            0,
                            loadResult.uri,
                            loadResult.sampleSize,
                            loadResult.rotation);
                    }
                    CropImageView.h_2 listener = cropImageView.B;
                    if (listener != null) {
                        listener.a(cropImageView, loadResult.uri, loadResult.error);
                    }
                }
            }
            // The decoded bitmap is recycled when it could not be delivered to a live, uncancelled
            // view.
            if (!completeCalled) {
                Bitmap bitmap = ((LoadResult) result).bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    public static final class LoadResult {

        public final Uri uri;

        public final Bitmap bitmap;

        public final int sampleSize;

        public final int rotation;

        public final Exception error;

        public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int rotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            this.error = null;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.rotation = 0;
            this.error = error;
        }
    }
}
