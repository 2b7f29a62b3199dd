/*
 * Draws a horizontal progress bar: a full-width background track, then a foreground fill whose
 * width is progress/max of the view width. The fill grows from the left, or from the right edge
 * when ActivityNavigator.k returns true for the context. In round mode both layers are rounded
 * rectangles with a radius of half the height, and the fill is clipped to the progress area. In
 * either mode the fill can be painted with the gradient from createGradient.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import app.foregroundservice.ActivityNavigator;

import welmero.photoeditor.photoai.R;

public class MyHorizontalProgressBar extends View {

    @ColorInt
    public int backgroundColor;
    @ColorInt
    public int foregroundColor;
    @ColorInt
    public int gradientStartColor; // 渐变的起始颜色
    @ColorInt
    public int gradientEndColor;   // 渐变的结束颜色

    public Paint paint;
    public int max = 100;
    public int progress = 0;
    public boolean useRoundRect = false; // 是否使用圆角矩形
    public boolean useGradient = false;  // 是否使用渐变

    public final RectF rect = new RectF(); // 用于绘制圆角矩形的 RectF
    public final android.graphics.Path path = new Path();

    public MyHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyHorizontalProgressBar, 0, 0);
            try {
                // Attributes are read by raw index; without attrs, the gradient colours stay 0 and
                // progress keeps 0.
                backgroundColor = ta.getColor(0, 0x6451B0F9);
                foregroundColor = ta.getColor(1, 0xFF3A82BA);
                // Unlike setProgress, this value is stored as given.
                progress = ta.getInt(4, 0);
                useRoundRect = ta.getBoolean(6, false);
                useGradient = ta.getBoolean(5, false);
                gradientStartColor = ta.getColor(3, 0x6451B0F9);
                gradientEndColor = ta.getColor(2, 0x6451B0F9);
            } finally {
                ta.recycle();
            }
        } else {
            backgroundColor = 0x6451B0F9;
            foregroundColor = 0xFF3A82BA;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL); // 填充样式
    }

    /**
     * The gradient spans exactly the fill width, starting from the edge the fill grows from; with
     * CLAMP, pixels past progressWidth keep endColor. For a width of 500 and a progress width of
     * 150, the right-anchored case runs from x 500 to 350.
     */
    public final LinearGradient createGradient(int progressWidth, int startColor, int endColor) {
        // 横向渐变. A right-to-left fill starts it at the right edge.
        if (ActivityNavigator.k(getContext())) {
            return new LinearGradient(getWidth(), 0, getWidth() - progressWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
        return new LinearGradient(0, 0, progressWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For progress 30, max 100 and width 500, progressWidth is 150.
        int progressWidth = (int) ((progress / (float) max) * width);

        if (useRoundRect) {
            int cornerRadius = height / 2; // 设置圆角半径
            // 画背景
            paint.setColor(backgroundColor);
            rect.left = 0;
            rect.top = 0;
            rect.right = width;
            rect.bottom = height;
            // The shared paint may still hold a gradient from the previous draw, so it is cleared
            // before the background is drawn.
            paint.setShader(null);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // 画进度
            path.reset();
            if (ActivityNavigator.k(getContext())) {
                path.addRect(width - progressWidth, 0, width, height, Path.Direction.CW);
            } else {
                path.addRect(0, 0, progressWidth, height, Path.Direction.CW);
            }

            // Clipping to the plain progress rectangle and then drawing the full rounded rectangle
            // again keeps the track's rounded outer ends, while the leading edge of the fill is a
            // straight cut.
            canvas.clipPath(path);
            paint.setColor(foregroundColor);
            if (useGradient) {
                // The gradient spans the progress area, starting at the edge the fill grows from.
                // CLAMP holds the end colour beyond it.
                LinearGradient gradient = createGradient(progressWidth, gradientStartColor, gradientEndColor);
                paint.setShader(gradient);
            } else {
                paint.setShader(null);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            // 画背景
            paint.setColor(backgroundColor);
            paint.setShader(null);
            canvas.drawRect(0, 0, width, height, paint);

            // 画进度
            paint.setColor(foregroundColor);
            if (useGradient) {
                LinearGradient gradient = createGradient(progressWidth, gradientStartColor, gradientEndColor);
                paint.setShader(gradient);
            } else {
                paint.setShader(null);
            }
            if (ActivityNavigator.k(getContext())) {
                // Same width as progressWidth, but computed in float, so it is not truncated to
                // whole pixels.
                canvas.drawRect(width - (float) progress / max * width, 0, width, height, paint);
            } else {
                canvas.drawRect(0, 0, (float) progress / max * width, height, paint);
            }
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setMax(int max) {
        if (this.max != max) {
            this.max = Math.max(1, max); // 防止除以零错误
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // The comparison uses the raw argument, so with progress already at max, a larger value
        // still clamps to max and invalidates.
        if (this.progress != progress) {
            this.progress = Math.min(Math.max(0, progress), max); // 确保 progress 在合法范围内
            invalidate();
        }
    }

    public void setUseRoundRect(boolean useRoundRect) {
        // Takes effect at the next draw, since nothing is invalidated here.
        this.useRoundRect = useRoundRect; // 设置是否使用圆角矩形
    }
}
