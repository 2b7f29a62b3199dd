/*
 * Draws a circular progress indicator: a full ring in one colour, an arc over it in a second
 * colour that sweeps clockwise from the top in proportion to progress/max, and an optional centred
 * text label. The constructor reads styled attributes by index into the public fields and builds
 * one shared Paint. onDraw reconfigures that Paint for each of its three passes, so each pass sets
 * its own colour, style and stroke width. setProgress and setDrawText schedule a redraw; the other
 * setters only store the value, which shows on the next draw.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import welmero.photoeditor.photoai.R;

/**
 * 自定义圆形加载进度条
 *
 */
public class CircleProgressBar extends View {
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 圆环颜色
     */
    public int roundColor;
    /**
     * 圆环进度颜色
     */
    public int roundProgressColor;
    /**
     * 中间进度百分比的字符串颜色
     */
    public int textColor;
    /**
     * 中间进度百分比的字符串字体
     */
    public float textSize;
    /**
     * 中间进度百分比字符串的宽度
     */
    public float textWidth;
    /**
     * 圆环的宽度
     */
    public float roundWidth;
    /**
     * 圆环的间距
     */
    public float roundPadding;
    /**
     * 最大进度
     */
    public int max;
    /**
     * 当前进度
     */
    public int progress;

    /**
     * Label drawn in the centre; when it is null or empty no text is drawn at all.
     */
    public String drawText;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Attributes are read by index into R.styleable.CircleProgressBar, so these numbers must
        // match the order of that styleable's entries; max falls back to 100 and the ring width to
        // 10 when unset.
        max = mTypedArray.getInteger(2, 100);
        mTypedArray.getColor(0, Color.TRANSPARENT);
        roundColor = mTypedArray.getColor(3, Color.RED);
        roundProgressColor = mTypedArray.getColor(4, Color.GRAY);
        roundWidth = mTypedArray.getDimension(5, 10);
        roundPadding = mTypedArray.getDimension(1, 0);
        drawText = mTypedArray.getString(6);
        textColor = mTypedArray.getColor(7, Color.RED);
        textSize = mTypedArray.getDimension(8, 10);
        textWidth = mTypedArray.getDimension(9, 10);
        // Recycling has to come after every read, since the TypedArray may not be used afterwards.
        mTypedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    private String getDrawText() {
        return drawText;
    }

    /**
     * 最大进度
     *
     * @return int
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 当前进度
     *
     * @return int
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 圆环颜色
     *
     * @return int
     */
    public int getRoundColor() {
        return roundColor;
    }

    /**
     * 圆环进度颜色
     *
     * @return int
     */
    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    /**
     * 圆环的宽度
     *
     * @return float
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 中间进度百分比字符串的宽度
     *
     * @return float
     */
    public float getTextWidth() {
        return textWidth;
    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the ring is laid out as if the view were
        // a square of its width.
        int centre = getWidth() / 2;
        // The radius is pulled in by half the stroke because a stroke is centred on its path;
        // width 200 and roundWidth 10 give centre 100 and radius 95, so the outer edge lands
        // exactly at 100 from the centre.
        float radius = centre - roundWidth / 2;
        // 画出圆环
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        // The background ring is shrunk further by roundPadding; the arc bounds below use the same
        // inset so the arc lies over this ring.
        canvas.drawCircle(centre, centre, radius - roundPadding, paint);
        // 画出圆环进度
        // 用于定义的圆弧的形状和大小的界限
        paint.setColor(roundProgressColor);
        paint.setStrokeWidth(roundWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(centre - radius + roundPadding, centre - radius + roundPadding, centre + radius - roundPadding, centre + radius - roundPadding);
        // The sweep starts at -90 degrees (twelve o'clock) and runs clockwise; the ratio is
        // truncated to a whole percent before conversion, so the arc moves in 3.6-degree steps:
        // progress 37 of max 200 gives 0.185, then 18, then 64.8 degrees. With progress and max
        // both 0 the division gives NaN, which casts to 0, so no arc is drawn.
        canvas.drawArc(oval, -90, (int) (((float) progress / max) * 100) * 360F / 100F, false, paint);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(textWidth);
        // FILL makes the label's glyphs solid instead of outlined like the two ring passes.
        paint.setStyle(Paint.Style.FILL);
        String percent = getDrawText();
        // 测量字体宽度，需要居中
        if (!TextUtils.isEmpty(percent)) {
            // This local measured width shadows the textWidth field, which only feeds
            // setStrokeWidth above.
            float textWidth = paint.measureText(percent);
            // Ascent is negative, so the sum is usually negative; ascent -28 and descent 7 give
            // -21, and with width 200 the baseline sits at (200 + 21) / 2 = 110.5, which centres
            // the glyphs vertically.
            float textHeight = paint.descent() + paint.ascent();
            canvas.drawText(percent, (getWidth() - textWidth) / 2, (getWidth() - textHeight) / 2, paint);
        }
    }

    /**
     * 设置绘制的字符串
     *
     * @param drawText 文字内容
     */
    public void setDrawText(String drawText) {
        this.drawText = drawText;
        // invalidate has to run on the UI thread; setProgress uses postInvalidate instead so it
        // can be called from any thread.
        invalidate();
    }


    /**
     * 设置最大进度值
     *
     * @param max 最大进度
     */
    public synchronized void setMax(int max) {
        // Negative max is rejected and zero is accepted; no redraw is scheduled, so the new max
        // shows on the next draw.
        if (max < 0) {
            throw new IllegalArgumentException("max can not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public synchronized void setProgress(int progress) {
        // Negative progress throws, and values above max are clamped, so with max 100,
        // setProgress(150) stores 100 and draws a full ring.
        if (progress < 0) {
            throw new IllegalArgumentException("progress can not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets progress be set from a worker thread; synchronized pairs this
            // with getProgress and getMax.
            postInvalidate();
        }
    }

    /**
     * 设置圆环颜色
     *
     * @param roundColor 圆环颜色
     */
    public void setRoundColor(int roundColor) {
        // Only the field changes; the new ring colour appears at the next redraw caused elsewhere.
        this.roundColor = roundColor;
    }

    /**
     * 设置圆环进度颜色
     *
     * @param roundProgressColor 圆环进度颜色
     */
    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    /**
     * 设置圆环的宽度
     *
     * @param roundWidth 圆环的宽度
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 设置字体尺寸
     *
     * @param textSize 字体尺寸
     */
    public void setTextSize(float textSize) {
        // onDraw reapplies this size to the paint at every draw, so the stored value is enough.
        this.textSize = textSize;
    }

    /**
     * 设置字体宽度
     *
     * @param textWidth 字体宽度
     */
    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }
}
