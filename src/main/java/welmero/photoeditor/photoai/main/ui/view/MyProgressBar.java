/*
 * Draws a circular progress indicator centred in the view: a full circle outline in circleColor,
 * then an arc in arcColor on top of it whose sweep is progress/maxProgress of 360 degrees. Both
 * paints are stroke-only and share the stroke width read from the attributes.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import welmero.photoeditor.photoai.R;

public class MyProgressBar extends View {
    public Paint circlePaint;
    public Paint arcPaint;
    public int circleColor;
    public int radius;
    public int progress;
    public RectF rectF;
    public int arcColor;
    public int strokeWidth;
    public int maxProgress;


    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar, 0, 0);
        radius = typedArray.getDimensionPixelSize(3, 16);
        circleColor = typedArray.getColor(0, Color.RED);
        arcColor = typedArray.getColor(5, Color.GRAY);
        // When the attributes are absent, maxProgress defaults to 10 and progress to 0.
        maxProgress = typedArray.getInt(4, 10);
        progress = typedArray.getInt(1, 0);
        strokeWidth = typedArray.getDimensionPixelSize(2, 4);
        typedArray.recycle();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE); //空心
        arcPaint.setStrokeWidth(strokeWidth);
        rectF = new RectF();
    }

    /**
     * Both values are stored as given, with no range checks, and the view redraws.
     */
    public void setProgressAndMax(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) getMeasuredWidth() / 2, (float) getMeasuredHeight() / 2, radius, circlePaint);
        // For progress 3 of 10 the sweep is 108 degrees; the arc starts at 0 degrees, the 3
        // o'clock position, and runs clockwise.
        float sweepAngle = 1f * progress / maxProgress * 360;
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // The arc's bounds equal the circle's, so the arc lies on the same ring.
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(rectF, 0, sweepAngle, false, arcPaint);

    }
}
