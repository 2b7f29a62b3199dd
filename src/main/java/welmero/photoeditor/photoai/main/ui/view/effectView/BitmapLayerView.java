/*
 * Draws a before/after comparison of two bitmaps, each scaled to fit the view and centered, split
 * at the column splitX: the before bitmap is drawn to the left of it and the after bitmap to the
 * right. setBeforeBitmap and setAfterBitmap store a bitmap, flag it for scaling and invalidate,
 * and onDraw then scales it once through scaleBitmap and draws the two halves.
 * setCenterLinePosition turns a screen x into splitX using the scale and scrollX given by setScale
 * and setScrollX. The rects and paints are created in onMeasure, which Android runs before
 * drawing.
 */
package welmero.photoeditor.photoai.main.ui.view.effectView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.tools.ScreenUtils;

import app.common.Logger;
import app.analytics.EasyTracker;

import java.util.HashMap;
import java.util.Map;

public class BitmapLayerView extends AppCompatImageView {

    public static final Logger logger = Logger.forClass(BitmapLayerView.class);
    public Paint beforePaint;
    public Paint afterPaint;

    public Rect beforeSrcRect;
    public Rect afterSrcRect;

    public Rect beforeDstRect;
    public Rect afterDstRect;

    /**
     * Horizontal and vertical gap between the view edges and the scaled bitmap, recomputed
     * whenever a bitmap is rescaled and read through the getters.
     */
    public float leftAndRight = 0;
    public float topAndBottom = 0;

    /**
     * Column where the before half ends and the after half starts; each measure pass resets it to
     * half the measured width.
     */
    public int splitX;

    /**
     * Pan offset and zoom of the comparison, used only by setCenterLinePosition to map a screen x
     * back to a column.
     */
    public float scrollX = 0;
    public float scale = 1;
    /**
     * Fit factor from the last scaleBitmap call.
     */
    public float zoomScale = 1;
    /**
     * Last splitX computed from a touch position; setAfterBitmap restores splitX from it.
     */
    public int centerLinePosition = 0;

    public boolean beforeNeedsLayout = true;
    public boolean afterNeedsLayout = true;
    public boolean showAfter = false;
    /**
     * Stays true until the first draw that has a before bitmap, which then places the split at the
     * middle.
     */
    public boolean centerLineNeedsInit = true;

    public Bitmap beforeBitmap;
    public Bitmap afterBitmap;

    public BitmapLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public float getLeftAndRight() {
        return leftAndRight;
    }

    public float getTopAndBottom() {
        return topAndBottom;
    }


    public float getZoomScale() {
        return zoomScale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.beforeBitmap != null) {
            if (beforeNeedsLayout) {
                // Replacing the field with the scaled copy and clearing the flag means scaling
                // happens once per set, not every frame. Example: a 1080x1920 view and a 2000x1000
                // bitmap give factors 0.54 and 1.92, so zoom 0.54, a 1080x540 bitmap, leftAndRight
                // 0 and topAndBottom 690.
                this.beforeBitmap = scaleBitmap(beforeBitmap);
                beforeNeedsLayout = false;
                leftAndRight = ((getMeasuredWidth() - beforeBitmap.getWidth()) / 2F);
                topAndBottom = ((getMeasuredHeight() - beforeBitmap.getHeight()) / 2F);
            }

            if (centerLineNeedsInit) {
                // setCenterLinePosition also invalidates, so a second draw follows with the
                // converted split.
                setCenterLinePosition(getMeasuredWidth() / 2F);
                centerLineNeedsInit = false;
            }

            // top and left center the bitmap; right holds its bottom edge, top plus the bitmap
            // height.
            int top = (getMeasuredHeight() - beforeBitmap.getHeight()) / 2;
            int left = (getMeasuredWidth() - beforeBitmap.getWidth()) / 2;
            int right = beforeBitmap.getHeight() + top;

            // Source takes bitmap columns 0 up to splitX.
            beforeSrcRect.set(0, 0, splitX, beforeBitmap.getHeight());

            // On API 28 and below the destination's right edge is clamped to the bitmap's right
            // edge. Example: left 100, width 880, splitX 1000 gives 980 instead of 1100; newer
            // releases use splitX + left unclamped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (splitX > (left + beforeBitmap.getWidth())) {
                    beforeDstRect.set(left, top, beforeBitmap.getWidth() + left, right);
                } else {
                    beforeDstRect.set(left, top, splitX + left, right);
                }
            } else {
                beforeDstRect.set(left, top, splitX + left, right);
            }

            canvas.drawBitmap(beforeBitmap, beforeSrcRect, beforeDstRect, beforePaint);


        }

        // Only true after setAfterBitmap; setBeforeBitmap turns it off again.
        if (this.showAfter) {
            if (this.afterBitmap != null) {
                if (afterNeedsLayout) {
                    this.afterBitmap = scaleBitmap(afterBitmap);
                    afterNeedsLayout = false;
                    leftAndRight = ((getMeasuredWidth() - beforeBitmap.getWidth()) / 2F);
                    topAndBottom = ((getMeasuredHeight() - beforeBitmap.getHeight()) / 2F);
                }

                int top = (getMeasuredHeight() - afterBitmap.getHeight()) / 2;
                int left = (getMeasuredWidth() - afterBitmap.getWidth()) / 2;
                int right = left + afterBitmap.getWidth();
                int bottm = top + afterBitmap.getHeight();

                // splitX - left converts the view column into a bitmap column. Example: left 100
                // and splitX 540 take bitmap columns 440 to the full width.
                afterSrcRect.set(splitX - left, 0, afterBitmap.getWidth(),
                        afterBitmap.getHeight());


                // On API 28 and below the destination's left edge is raised to at least the
                // bitmap's left edge.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    afterDstRect.set(Math.max(splitX, left), top, right, bottm);
                } else {
                    afterDstRect.set(splitX, top, right, bottm);
                }

                canvas.drawBitmap(afterBitmap, afterSrcRect, afterDstRect, afterPaint);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Initial halves of the measured size; onDraw overwrites them on every draw.
        beforeSrcRect = new Rect(0, 0, getMeasuredWidth() / 2, getMeasuredHeight());
        beforeDstRect = new Rect(0, 0, getMeasuredWidth() / 2, getMeasuredHeight());

        afterSrcRect = new Rect(getMeasuredWidth() / 2, 0, getMeasuredWidth(), getMeasuredHeight());
        afterDstRect = new Rect(getMeasuredWidth() / 2, 0, getMeasuredWidth(), getMeasuredHeight());

        beforePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        beforePaint.setDither(true);
        beforePaint.setColor(Color.BLUE);

        afterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        afterPaint.setDither(true);
        afterPaint.setColor(Color.BLACK);

        // Each measure pass moves the split back to the middle.
        splitX = getMeasuredWidth() / 2;
    }

    /**
     * Both bitmaps are flagged because the before bitmap is scaled again against the current size,
     * and splitX takes back the last position set from a touch.
     */
    public void setAfterBitmap(@NonNull Bitmap after) {
        this.afterBitmap = after;
        this.showAfter = true;
        this.afterNeedsLayout = true;
        this.beforeNeedsLayout = true;
        this.splitX = centerLinePosition;
        invalidate();
    }

    /**
     * Hides the after half until setAfterBitmap is called again.
     */
    public void setBeforeBitmap(@NonNull Bitmap before) {
        this.beforeBitmap = before;
        this.beforeNeedsLayout = true;
        this.showAfter = false;
        invalidate();
    }

    public void setCenterLinePosition(float xPos) {
        int offsetX = 0;

        if (this.beforeBitmap != null) {
            // offsetX is the gap to the left of the bitmap at the current zoom, clamped to 0 when
            // the bitmap is wider than the screen. Example: screen 1080, width 800, scale 1 gives
            // 140; xPos 540 with scrollX 0 then gives splitX 400.
            offsetX = (int) ((ScreenUtils.getScreenWidth(getContext()) - (beforeBitmap.getWidth() * this.scale)) / 2F);
        }

        if (offsetX < 0) {
            offsetX = 0;
        }
        // Adds the pan, undoes the zoom, then removes the left gap, truncating to int.
        this.splitX = (int) ((xPos + scrollX) / scale - offsetX);
        this.centerLinePosition = splitX;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    // 滑动距离
    public void setScrollX(float x) {
        this.scrollX = x;
    }

    /**
     * Prefers the after bitmap's size, falls back to the before bitmap, and returns {0, 0} when
     * neither is set.
     */
    public int[] getImageSize() {
        int[] size = new int[2];
        if (this.afterBitmap != null) {
            size[0] = afterBitmap.getWidth();
            size[1] = afterBitmap.getHeight();
        } else if (this.beforeBitmap != null) {
            size[0] = beforeBitmap.getWidth();
            size[1] = beforeBitmap.getHeight();
        }

        return size;
    }

    /**
     * Uses the smaller of the width and height ratios so the whole bitmap fits, and stores it in
     * zoomScale as a side effect.
     */
    public final Bitmap scaleBitmap(@NonNull Bitmap originalBitmap) {
        Matrix matrix = new Matrix();

        float scaleX = 1f * getMeasuredWidth() / (originalBitmap.getWidth() * 1F);
        float scaleY = 1f * getMeasuredHeight() / (originalBitmap.getHeight() * 1F);
        this.zoomScale = Math.min(scaleX, scaleY);

        matrix.setScale(zoomScale, zoomScale);

        // A bitmap with a zero dimension is returned unscaled.
        if (originalBitmap.getWidth() > 0 && originalBitmap.getHeight() > 0) {
            logger.debug(new StringBuilder().append("bitmap.getWidth =")
                    .append(originalBitmap.getWidth()).append(", bitmap.getH =")
                    .append(originalBitmap.getHeight()).toString());

            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            try {
                return
                        Bitmap.createBitmap(originalBitmap, 0, 0, w, h, matrix,
                                false)
                        ;
            } catch (IllegalArgumentException e) {
                // When createBitmap throws IllegalArgumentException, the sizes are reported as a
                // tracker event and the unscaled original is returned below.
                e.printStackTrace();
                EasyTracker tracker = EasyTracker.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("bitmap width", originalBitmap.getWidth());
                params.put("bitmap height", originalBitmap.getHeight());
                tracker.trackEvent("bug_LayerViewWidthAndHeight", params);
            }
        }

        return originalBitmap;
    }
}
