/*
 * Glide bitmap transformation that crops the source to the output's aspect ratio and draws the
 * crop with rounded corners. transform finds the largest centred region of the source that matches
 * outWidth:outHeight and draws it through a shader onto a pooled or new ARGB_8888 bitmap. The
 * result is wrapped in a BitmapResource tied to the same pool. The four corner flags are read at
 * transform time, so they must be set before Glide runs the transformation.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * `RoundedCornersTransformation`是一个给图像加圆角的 Glide 变换。
 * 它先按输出宽高比从源图中居中取出一块区域，圆角半径按取出的高度与输出高度之比缩放，然后绘制圆角矩形。
 * 对应标志为 false 的角会再用直角矩形盖住。
 * 新的`Bitmap`优先从`bitmapPool`中获取，取不到时再新建。
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public final BitmapPool bitmapPool;
    /**
     * Corner radius in output pixels; transform scales it to the size of the cropped bitmap.
     */
    public float radius;
    public boolean squareTopLeft;
    public boolean squareTopRight;
    public boolean squareBottomLeft;
    public boolean squareBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        // The pool comes from the Glide instance at construction and is used both to fetch the
        // target bitmap and to own the returned resource.
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap sourceBitmap = resource.get();
        int targetWidth;
        int targetHeight;
        // Example: a 1000x800 source with output 400x200 has ratio 0.5, giving a 1000x500 crop
        // that fits; output 200x400 gives height 800 and width 400.
        if (outWidth > outHeight) {
            float heightRatio = (float) outHeight / outWidth;
            targetWidth = sourceBitmap.getWidth();
            targetHeight = (int) (sourceBitmap.getWidth() * heightRatio);
            // When the full source width would need more height than exists, height bounds the
            // crop instead: a 1000x300 source with output 400x200 becomes 600x300.
            if (targetHeight > sourceBitmap.getHeight()) {
                targetHeight = sourceBitmap.getHeight();
                targetWidth = (int) (sourceBitmap.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            float widthRatio = (float) outWidth / outHeight;
            targetHeight = sourceBitmap.getHeight();
            targetWidth = (int) (sourceBitmap.getHeight() * widthRatio);
            if (targetWidth > sourceBitmap.getWidth()) {
                targetWidth = sourceBitmap.getWidth();
                targetHeight = (int) (sourceBitmap.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            targetWidth = targetHeight = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
        // Scales the radius to crop pixels so the corner keeps its proportion when the crop is
        // shown at output size: radius 20, crop height 500 and output height 200 give 50.
        float scale = (float) targetHeight / outHeight;
        float radius = this.radius * scale;
        Bitmap bitmap = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the trimmed width and height; shifting the shader by them centres the crop, so a
        // 1000-wide source with a 600-wide crop gives dx 200.
        int dx = (sourceBitmap.getWidth() - targetWidth) / 2;
        int dy = (sourceBitmap.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rounded rectangle covers the whole target, and each corner rectangle below repaints
        // a radius-sized square with the same shader, filling in that corner's curve.
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // The new bitmap is handed to the pool-backed resource; the incoming resource is not
        // returned.
        return BitmapResource.obtain(bitmap, this.bitmapPool);
    }



    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
