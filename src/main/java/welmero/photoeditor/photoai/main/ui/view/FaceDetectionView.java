/*
 * Shows a bitmap scaled to fit the view, centred and clipped to a rounded rectangle, and outlines
 * rectangles given in the bitmap's pixel coordinates by mapping them with the same scale and
 * offset. setBitmap marks the scale dirty; the next draw replaces the bitmap with a scaled copy
 * once, and later draws reuse it and only recompute the offsets. Rectangles are drawn with the
 * border paint even without a bitmap, using the last scale and offsets.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import welmero.photoeditor.photoai.R;

public class FaceDetectionView extends AppCompatImageView {

    public List<RectF> rects = new ArrayList<>();
    public int borderColor;
    public int borderWidth;
    public int cornerRadius;
    public Paint rectPaint, bitmapPaint;
    public float offsetX = 0, offsetY = 0, scale = 1;
    public Bitmap bitmap;
    public boolean scaleDirty = true;
    public Path clipPath;

    public FaceDetectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FaceDetectionView, 0, 0);
        // Attributes are read by index into R.styleable.FaceDetectionView; defaults are white, a 5
        // px border and 8 px corners.
        borderColor = a.getColor(0, Color.WHITE);
        borderWidth = a.getDimensionPixelSize(2, 5);
        cornerRadius = a.getDimensionPixelSize(1, 8);
        a.recycle();

        new RectF();
        rectPaint = new Paint();
        rectPaint.setColor(borderColor);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(borderWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);

        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            if (scaleDirty) {
                Matrix matrix = new Matrix();
                // The smaller ratio keeps the whole bitmap visible: a 1000x800 view and a
                // 2000x1000 bitmap give min(0.5, 0.8) = 0.5, a 1000x500 copy.
                scale = Math.min(getMeasuredWidth()*1.0f/(bitmap.getWidth()*1.0f),getMeasuredHeight()*1.0f/(bitmap.getHeight()*1.0f));
                matrix.setScale(scale,scale);
                // The field now holds the scaled copy, so the scale is applied only once per
                // setBitmap.
                bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);
                scaleDirty = false;
            }
            // Offsets centre the scaled bitmap: (800 - 500) / 2 gives offsetY 150 in the example
            // above.
            offsetX = (getMeasuredWidth() - bitmap.getWidth())/2f;
            offsetY = (getMeasuredHeight() - bitmap.getHeight())/2f;

            if (getMeasuredWidth() > cornerRadius && getMeasuredHeight() > cornerRadius) {
                clipPath.reset();
                // The rounded clip matches the bitmap's bounds and stays active for the
                // rectangles, so their parts outside the image are cut off.
                clipPath.addRoundRect(offsetX, offsetY, getMeasuredWidth() - offsetX, getMeasuredHeight() - offsetY, cornerRadius, cornerRadius, Path.Direction.CW);
                canvas.clipPath(clipPath);
            }

            canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
        }

        for (RectF rect : rects) {
            // Each rectangle is mapped from bitmap pixels to view coordinates; a left edge at 400
            // with scale 0.5 and offsetX 0 lands at 200.
            rect = new RectF(
                    rect.left * scale + offsetX,
                    rect.top * scale + offsetY,
                    rect.right * scale + offsetX,
                    rect.bottom * scale + offsetY
            );
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, rectPaint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        scaleDirty = true;
        invalidate();
    }

    public void setRect(RectF rect) {
        invalidate();
    }

    public void setRectList(List<RectF> rects) {
        // The list is kept by reference, so later changes to it appear at the next draw.
        this.rects = rects;
        invalidate();
    }

}
