package com.welvelix.lib_ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import d.p.crop.BitmapCropTask;
import d.p.crop.BitmapLoadTask;

/**
 * Replacement for the image-cropper library's crop view: it shows the bitmap with a crop rectangle
 * (the whole image at first) whose nearest corner follows a drag, and crops the bitmap to that
 * rectangle in a BitmapCropTask. Only the members the app's crop tasks and screen use.
 */
public class CropImageView extends AppCompatImageView {

    /** Told when a crop finishes; the app's crop task hands the result to its fragment. */
    public interface d_2 {
    }

    /** Told when an image set from a URI has loaded, or failed to. */
    public interface h_2 {
        void a(CropImageView view, Uri uri, Exception error);
    }

    public d_2 C;
    public h_2 B;
    public WeakReference<BitmapCropTask> N;
    public WeakReference<BitmapLoadTask> M;
    /** Degrees the shown bitmap is rotated by. */
    public int l;

    public Bitmap bitmap;
    public final RectF cropRect = new RectF();
    public int dragCorner = -1;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
    }

    public void setOnCropImageCompleteListener(d_2 listener) {
        C = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        e(bitmap, 0, null, 1, 0);
    }

    /** Shows a decoded bitmap and resets the crop rectangle to the whole image. */
    public void e(Bitmap bitmap, int imageResource, Uri uri, int sampleSize, int degrees) {
        this.bitmap = bitmap;
        this.l = degrees;
        super.setImageBitmap(bitmap);
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** Redraws once a load or crop task has ended. */
    public void g() {
        invalidate();
    }

    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        BitmapCropTask task = new BitmapCropTask(this, bitmap, getCropPoints(), l, false, 1, 1, 0, 0,
                false, false, 0, null, Bitmap.CompressFormat.JPEG, 90);
        N = new WeakReference<>(task);
        task.execute();
        g();
    }

    /** The corners of the crop rectangle in bitmap pixels: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCropPoints() {
        return new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
    }

    public Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public int getRotatedDegrees() {
        return l;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(cropRect);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = getCropPoints();
                float best = Float.MAX_VALUE;
                for (int i = 0; i < 4; i++) {
                    float d = Math.abs(corners[2 * i] - x) + Math.abs(corners[2 * i + 1] - y);
                    if (d < best) {
                        best = d;
                        dragCorner = i;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragCorner == 0 || dragCorner == 3) {
                    cropRect.left = Math.min(x, cropRect.right - 1);
                } else {
                    cropRect.right = Math.max(x, cropRect.left + 1);
                }
                if (dragCorner == 0 || dragCorner == 1) {
                    cropRect.top = Math.min(y, cropRect.bottom - 1);
                } else {
                    cropRect.bottom = Math.max(y, cropRect.top + 1);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
