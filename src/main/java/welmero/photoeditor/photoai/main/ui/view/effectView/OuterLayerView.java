/*
 * Draws the overlay above the comparison: a before label at the top left and an after label at the
 * top right, each cut off at the split line, the line itself with thin shadow strips, and a
 * draggable handle at three quarters of the height. onMeasure builds the labels, rects and handle
 * and then calls initPaints, so drawing and touch handling rely on a measure pass first. Dragging
 * near the handle reports the raw x to OnCenterChangedListener and moves the handle with
 * setCenterLinePosition. The split position lives only in handleRect's center x, which onDraw uses
 * for every clip and line.
 */
package welmero.photoeditor.photoai.main.ui.view.effectView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.tools.ScreenUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class OuterLayerView extends AppCompatImageView {

    /**
     * Widths left and right of the split; initPaints sets both to half the width and
     * setCenterLinePosition updates them.
     */
    public int leftWidth;
    public int rightWidth;

    /**
     * Cached in onMeasure; the handle and the join of the two line segments sit at three quarters
     * of it.
     */
    public int viewHeight;

    /**
     * Read from styled attributes in the constructor; handleSize is half the handle's side, so
     * handleRect spans twice it.
     */
    public int lineWidth;
    public int lineColor;
    public int handleSize;

    /**
     * Inset of both labels from the top and from the side edges.
     */
    public int labelMargin;

    // 外部滑动参数
    public int touchSlop = 50;


    /**
     * Built by drawLabel on each measure pass.
     */
    public Bitmap beforeLabel;
    public Bitmap afterLabel;

    public Bitmap handleBitmap;

    public Paint imagePaint;
    public Paint leftLinePaint;
    public Paint rightLinePaint;

    /**
     * Source and destination rects rewritten on each draw to clip the labels at the split.
     */
    public Rect beforeLabelSrc, beforeLabelDst;
    public Rect afterLabelSrc, afterLabelDst;
    public Rect handleRect;

    public OnCenterChangedListener listener;

    public OuterLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Values are read by index from the EffectComparison styleable, with pixel defaults of 2
        // for the line, 15 for the handle and 16 for the margin.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                welmero.photoeditor.photoai.R.styleable.EffectComparison, 0, 0);

        // The handle drawable must be present and be a BitmapDrawable, since it is cast and
        // unwrapped with no check.
        handleBitmap = ((BitmapDrawable) typedArray.getDrawable(2)).getBitmap();
        lineWidth = typedArray.getDimensionPixelSize(6, 2);
        lineColor = typedArray.getColor(0, Color.WHITE);
        handleSize = typedArray.getDimensionPixelSize(5, 15);

        labelMargin = typedArray.getDimensionPixelSize(1, 16);
        typedArray.recycle();
    }


    /**
     * Both line paints get the same color and width; they differ only in which segment of the line
     * they draw.
     */
    public final void initPaints(int width) {
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setDither(true);
        imagePaint.setColor(Color.BLACK);

        leftLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLinePaint.setDither(true);
        leftLinePaint.setColor(lineColor);
        leftLinePaint.setStrokeWidth(lineWidth);

        rightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLinePaint.setDither(true);
        rightLinePaint.setColor(lineColor);
        rightLinePaint.setStrokeWidth(lineWidth);

        leftWidth = width / 2;
        rightWidth = leftWidth;
    }

    /**
     * Returns src stretched to the width of pText plus src's height, with pText drawn on it,
     * centered, in 15dp white text. src itself is not drawn on.
     */
    public final Bitmap drawLabel(Bitmap src, String pText) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(ScreenUtils.dip2px(getContext(), 15f));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(2.0f);
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));

        Paint.FontMetrics font = textPaint.getFontMetrics();

        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);

        // Target width is the text width plus the source height.
        float widthTextSrc = textPaint.measureText(pText) + src.getHeight();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        // Horizontal stretch only, with height kept. Example: text 120, source 80x40 gives a
        // target of 160 and a factor of 2.0.
        float scaleWidth = widthTextSrc / width;

        matrix.postScale(scaleWidth, 1, 0, 0);

        Bitmap bitmapTemp = Bitmap.createBitmap((int) widthTextSrc, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapTemp);
        canvas.drawBitmap(bitmap, matrix, new Paint());

        // bitmap上覆盖一层
        bitmap = bitmapTemp;
        canvas = new Canvas(bitmap);

        // Offset from the vertical middle to the baseline that centers the glyph box. Example: top
        // -14 and bottom 4 give 5, so in a 40 px label the baseline is at 25.
        float heightTextSrc = (font.bottom - font.top) / 2 - font.bottom;

        float startY = heightTextSrc + bitmap.getHeight() / 2F;

        // Half of the added height is left on each side of the text.
        float startX = (bitmap.getWidth() - textPaint.measureText(pText)) / 2;

        canvas.drawText(pText, (int) startX, startY, textPaint);

        return bitmap;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both labels sit labelMargin below the top.
        int top = labelMargin;
        int bottom = labelMargin + beforeLabel.getHeight();


        //右边界
        int rightBonder = handleRect.centerX();

        // src 内部图片范围
        beforeLabelSrc.set(0, 0, rightBonder - this.labelMargin, beforeLabel.getHeight());

        // On API 28 and below only the destination's right edge is clamped to the label's right
        // edge; the source was already set from the unclamped value. Example: margin 16, label
        // width 160, split at 540 gives a destination right edge of 176.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (rightBonder > (labelMargin + beforeLabel.getWidth())) {
                rightBonder = labelMargin + beforeLabel.getWidth();
            }
        }

        // While unclamped, the destination is as wide as the source, so the label draws at its own
        // size and is cut at the split.
        beforeLabelDst.set(labelMargin, top, rightBonder, bottom);
        canvas.drawBitmap(beforeLabel, beforeLabelSrc, beforeLabelDst, imagePaint);

        top = labelMargin;
        bottom = labelMargin + afterLabel.getHeight();

        // left is where the after label starts when right-aligned within the margin of the
        // measured width.
        int left = getMeasuredWidth() - labelMargin - afterLabel.getWidth();

        // The right edge, and the source's right and bottom below, keep the values set in
        // onMeasure.
        int right = afterLabelDst.right;

        // Shifting the source's left edge by the split's distance past left shows only the part of
        // the label to the right of the line.
        afterLabelSrc.set(handleRect.centerX() - left, afterLabelSrc.top, afterLabelSrc.right, afterLabelSrc.bottom);

        // On API 28 and below the destination's left edge is raised to at least the label's left
        // edge.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            afterLabelDst.set(Math.max(handleRect.centerX(), left), top, right, bottom);
        } else {
            afterLabelDst.set(handleRect.centerX(), top, right, bottom);
        }

        canvas.drawBitmap(afterLabel, afterLabelSrc, afterLabelDst, imagePaint);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setDither(true);

        // Two 3dp strips, one on each side of the line, each fading from translucent black at the
        // line to transparent.
        int start = handleRect.centerX() - ScreenUtils.dip2px(getContext(), 3);
        int end = handleRect.centerX();

        LinearGradient linearGradient = new LinearGradient(end, 0, start, 0,
                Color.parseColor("#19000000"), 0, Shader.TileMode.MIRROR);
        p.setShader(linearGradient);

        canvas.drawRect(new RectF(start, 0, end, getMeasuredHeight()), p);

        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setDither(true);
        start = handleRect.centerX();
        end = handleRect.centerX() + ScreenUtils.dip2px(getContext(), 3);
        linearGradient = new LinearGradient(start, 0, end, 0,
                Color.parseColor("#19000000"), 0, Shader.TileMode.MIRROR);
        p.setShader(linearGradient);

        canvas.drawRect(new RectF(end, 0, start, getMeasuredHeight()), p);


        //绘制分割线
        canvas.drawLine(handleRect.centerX(), 0, handleRect.centerX(), viewHeight * 3 / 4F, leftLinePaint);
        // The line is drawn in two segments meeting at the handle's center height, the upper one
        // with leftLinePaint and the lower one with rightLinePaint.
        canvas.drawLine(handleRect.centerX(), viewHeight * 3 / 4F, handleRect.centerX(), getMeasuredHeight(), rightLinePaint);

        //绘制分割块的中心阴影效果
        p = new Paint(Paint.ANTI_ALIAS_FLAG);

        p.setDither(true);

        // The shadow circle reaches 3dp past half the handle bitmap's width, fading from black at
        // the center to transparent.
        float shadow_radius = handleBitmap.getWidth() / 2F + ScreenUtils.dip2px(getContext(), 3);

        p.setShader(new RadialGradient(handleRect.centerX(), handleRect.centerY(), shadow_radius, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.MIRROR));

        canvas.drawCircle(handleRect.centerX(), handleRect.centerY(), shadow_radius, p);

        // The handle is drawn last so it covers the line and the shadow, scaled into handleRect.
        canvas.drawBitmap(handleBitmap, null, handleRect, imagePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewHeight = getMeasuredHeight();

        // The after label and the handle are placed by screen width, so they line up with this
        // view's right edge and middle only when the view is as wide as the screen.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());

        // Both labels use the same background drawable with different strings.
        beforeLabel = drawLabel(BitmapFactory.decodeResource(getResources(), R.drawable.img_before_text), getResources().getString(R.string.before));
        afterLabel = drawLabel(BitmapFactory.decodeResource(getResources(), R.drawable.img_before_text), getResources().getString(R.string.after));

        beforeLabelSrc = new Rect(0, 0, beforeLabel.getWidth(), beforeLabel.getHeight());
        // Starting values; onDraw rewrites both destinations and the before source on each frame.
        beforeLabelDst = new Rect(0, labelMargin, beforeLabel.getWidth(), beforeLabel.getHeight());

        afterLabelSrc = new Rect(0, 0, afterLabel.getWidth(), afterLabel.getHeight());
        afterLabelDst = new Rect(screenWidth - afterLabel.getWidth() - labelMargin,
                labelMargin, screenWidth - labelMargin, afterLabel.getHeight() + labelMargin);

        // 展示位置为四分之三位置
        handleRect = new Rect(
                screenWidth / 2 - handleSize,
                viewHeight * 3 / 4 - handleSize,
                screenWidth / 2 + handleSize,
                viewHeight * 3 / 4 + handleSize);

        // Runs after handleRect is built as a square centered at half the screen width and three
        // quarters of the height, so leftWidth matches the handle's center.
        initPaints(screenWidth);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // Touches farther than touchSlop from the handle go to default handling. Example: handle
        // 525..555 with slop 50 accepts x from 475 to 605.
        if (event.getX() < handleRect.left - touchSlop ||
                event.getX() > handleRect.right + touchSlop ||
                event.getY() < handleRect.top - touchSlop ||
                event.getY() > handleRect.bottom + touchSlop) {

            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Widening the slop on down keeps the drag captured after the finger leaves the
                // handle, and up or cancel restores 50.
                touchSlop = 5000;
                return true;

            // Restores the slop so later touches must start near the handle again.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchSlop = 50;
                return true;

            case MotionEvent.ACTION_MOVE:
                // The listener receives the raw x before this view moves its own handle.
                if (listener != null) {
                    listener.onCenterChanged(event.getX());
                }

                setCenterLinePosition(event.getX());
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }

    }

    /**
     * Centers the handle at xPosition truncated to int, since the measured width minus rightWidth
     * is leftWidth. Example: 300.7 puts the handle from 300 - handleSize to 300 + handleSize; the
     * value is not clamped to the view.
     */
    public void setCenterLinePosition(float xPosition) {
        this.leftWidth = (int) xPosition;
        this.rightWidth = getMeasuredWidth() - this.leftWidth;

        handleRect.set(getMeasuredWidth() - rightWidth - handleSize, handleRect.top,
                getMeasuredWidth() - rightWidth + handleSize, handleRect.bottom);

        postInvalidate();
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setOnCenterChangedListener(OnCenterChangedListener pListener) {
        this.listener = pListener;
    }

    public interface OnCenterChangedListener {
        void onCenterChanged(float xPos);
    }


}
