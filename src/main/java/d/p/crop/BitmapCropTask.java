/*
 * Crops an image off the UI thread and returns the crop as a CropResult. The source is either an
 * in-memory bitmap or a Uri that ImageCropUtils decodes, and the crop is then resized and rotated.
 * Without an output Uri the bitmap itself is returned; with one it is written there and only the
 * Uri comes back. On the UI thread, onPostExecute hands a delivered bitmap to a BitmapSaveTask for
 * the listening fragment, or recycles the bitmap when no live view takes it.
 */
package d.p.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.welvelix.lib_ucrop.CropImageView;

import app.save.task.BitmapSaveTask;
import app.editor.dialogs.CropCompleteListener;
import app.editor.dialogs.CropImageFragment;

import java.lang.ref.WeakReference;

/**
 * Task to crop bitmap asynchronously from the UI thread.
 */
public final class BitmapCropTask extends AsyncTask {

    //region: Fields and Consts

    public final WeakReference<CropImageView> viewRef;
    /**
     * Taken from the view at construction, so the background work never needs the view, which is
     * held only weakly.
     */
    public final Context context;
    public final Bitmap bitmap;
    public final float[] cropPoints;
    public final Uri sourceUri;
    public final int outputWidth;
    /**
     * Offsets used only by the Uri crop; the bitmap constructor sets both to 0.
     */
    public final int sourceX;
    public final int sourceY;
    public final boolean keepAspect;
    public final int maxWidth;
    public final int maxHeight;
    public final int outputHeight;
    /**
     * Passed to both the Uri crop and the final resize; the bitmap crop does not receive it.
     */
    public final int outputQuality;
    public final boolean flipHorizontal;
    public final boolean flipVertical;
    public final int rotation;
    public final Uri outputUri;
    public final Bitmap.CompressFormat outputFormat;
    public final int outputCompressQuality;

    //endregion

    public BitmapCropTask(CropImageView imageView,
                   Bitmap bitmap,
                   float[] cropPoints,
                   int outputWidth,
                   boolean keepAspect,
                   int maxWidth, int maxHeight,
                   int outputHeight,
                   int outputQuality,
                   boolean flipHorizontal,
                   boolean flipVertical,
                   int rotation,
                   Uri saveUri,
                   Bitmap.CompressFormat saveCompressFormat,
                   int saveCompressQuality) {

        // Bitmap-source form: sourceUri is set to null, so doInBackground takes the bitmap branch.
        viewRef = new WeakReference<>(imageView);
        context = imageView.getContext();
        this.bitmap = bitmap;
        this.cropPoints = cropPoints;
        this.sourceUri = null;
        this.outputWidth = outputWidth;
        this.keepAspect = keepAspect;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.outputHeight = outputHeight;
        this.outputQuality = outputQuality;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.rotation = rotation;
        this.outputUri = saveUri;
        this.outputFormat = saveCompressFormat;
        this.outputCompressQuality = saveCompressQuality;
        this.sourceX = 0;
        this.sourceY = 0;
    }

    /**
     * Uri-source form: the bitmap is left null, so doInBackground decodes from sourceUri with the
     * given offsets.
     */
    public BitmapCropTask(CropImageView imageView,
                   Uri sourceUri,
                   float[] cropPoints,
                   int outputWidth,
                   int sourceX,
                   int sourceY,
                   boolean keepAspect,
                   int maxWidth, int maxHeight,
                   int outputHeight,
                   int outputQuality,
                   boolean flipHorizontal,
                   boolean flipVertical,
                   int rotation,
                   Uri saveUri,
                   Bitmap.CompressFormat saveCompressFormat,
                   int saveCompressQuality) {

        viewRef = new WeakReference<>(imageView);
        context = imageView.getContext();
        this.sourceUri = sourceUri;
        this.cropPoints = cropPoints;
        this.outputWidth = outputWidth;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.keepAspect = keepAspect;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.outputHeight = outputHeight;
        this.outputQuality = outputQuality;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.rotation = rotation;
        this.outputUri = saveUri;
        this.outputFormat = saveCompressFormat;
        this.outputCompressQuality = saveCompressQuality;
        this.bitmap = null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Any exception from cropping, resizing or writing is caught below and returned as an
        // error result rather than thrown.
        try {
            // A task cancelled before it starts returns null, which onPostExecute ignores.
            if (isCancelled()) {
                return null;
            }

            ImageCropUtils.SampledBitmap result;
            // The Uri is checked first, although each constructor sets only one of the two
            // sources.
            if (sourceUri != null) {
                result = ImageCropUtils.cropFromUri(context, sourceUri, cropPoints, outputWidth, sourceX, sourceY, keepAspect, maxWidth, maxHeight, outputHeight, outputQuality, flipHorizontal, flipVertical);
            } else if (bitmap != null) {
                result = ImageCropUtils.cropFromBitmap(bitmap, cropPoints, outputWidth, keepAspect, maxWidth, maxHeight, flipHorizontal, flipVertical);
            } else {
                // With no source at all, the result is an empty one with sample size 1 rather than
                // an error.
                return new CropResult((Bitmap) null, 1);
            }

            // Both branches share this step: the crop output goes through resizeBitmap with the
            // output height, quality and rotation before it is returned or saved.
            Bitmap bitmap = ImageCropUtils.resizeBitmap(result.bitmap, outputHeight, outputQuality, rotation);

            if (outputUri == null) {
                return new CropResult(bitmap, result.sampleSize);
            } else {
                // Once written, the bitmap is recycled, since the result carries only the Uri.
                ImageCropUtils.writeBitmapToUri(context, bitmap, outputUri, outputFormat, outputCompressQuality);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return new CropResult(outputUri, result.sampleSize);
            }
        } catch (Exception e) {
            // An error result has a null bitmap and Uri, so onPostExecute finds nothing to recycle
            // for it.
            return new CropResult(e, outputUri != null);
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (result != null) {
            boolean completeCalled = false;
            // Delivery needs the task not to be cancelled and the view to be still reachable
            // through the weak reference; otherwise completeCalled stays false.
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.N = null;
                    cropImageView.g();
                    CropImageView.d_2 listener = cropImageView.C;
                    if (listener != null) {
                        Bitmap croppedBitmap = ((CropResult) result).bitmap;
                        // crop details are queried but not passed on
                        cropImageView.getCropPoints();
                        cropImageView.getCropRect();
                        cropImageView.getWholeImageRect();
                        cropImageView.getRotatedDegrees();
                        CropImageFragment fragment = ((CropCompleteListener) listener).fragment;
                        // The cropped bitmap is handed to a second task that targets the
                        // fragment's cache directory, with the fragment's save listener as its
                        // callback, so the result reaches the fragment through that task.
                        BitmapSaveTask saveTask = new BitmapSaveTask(fragment.getContext(), croppedBitmap,
                                fragment.getContext().getCacheDir(), false);
                        saveTask.callback = fragment.saveListener;
                        saveTask.execute(new Void[0]);
                    }
                }
            }
            // When nobody received the result, its bitmap is recycled to free the pixels; Uri
            // results carry no bitmap.
            if (!completeCalled) {
                Bitmap bitmap = ((CropResult) result).bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Each constructor sets exactly one of bitmap, uri or error.
     */
    public static final class CropResult {

        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;

        public final int sampleSize;

        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Exception error, boolean hasOutputUri) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.sampleSize = 1;
        }

    }
}
