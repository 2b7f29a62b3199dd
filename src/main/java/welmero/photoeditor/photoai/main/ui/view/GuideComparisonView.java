/*
 * Draws a before/after comparison: the right bitmap fills the area right of a vertical divider and
 * the left bitmap the area left of it, both drawn pixel for pixel in view coordinates after a
 * one-time cover scaling. onMeasure builds the paints, rectangles and gradients and places the
 * divider at one third of the width. Dragging the handle bitmap calls setCenterLinePosition, which
 * moves the divider, handle and tip rectangles together and redraws. setBitmaps supplies the
 * images, and the optional SlideListener is told when a drag starts and ends.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import d.j.b.f.e.k.y;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class GuideComparisonView extends AppCompatImageView {

    public Paint leftPaint; //左图画笔
    public Paint rightPaint; //右图画笔
    public Bitmap leftBitmap; // 左侧图片
    public Bitmap rightBitmap; // 右侧图片
    public Paint topLinePaint; //竖线画笔
    public Paint bottomLinePaint; //竖线画笔
    //移动圆
    public Bitmap handleBitmap;//滑动的图片
    public Bitmap tipBitmap;//提示背景图片
    public Rect handleRect;// 滑动圆的范围
    public Rect tipRect; //提示范围
    public Paint textPaint; //文字paint
    public float tipTextY;
    public String tipText = "Move the slider!"; //提示文字

    public int lineWidth; //竖线宽度
    public int lineColor; //竖线颜色
    /**
     * Divider x position; onMeasure sets it to a third of the width and setCenterLinePosition sets
     * it to the dragged x.
     */
    public int splitX; //竖向分割线的X坐标
    /**
     * Width of the area right of the divider; after setCenterLinePosition, width minus rightWidth
     * equals splitX, and that difference is where the line, handle and tip are drawn.
     */
    public int rightWidth;//右边宽度
    public Rect leftRect;// 左边范围
    public Rect rightRect;// 右边范围
    public int handleRadius; //移动圆半径
    public boolean enabled = true; //是否允许触摸
    /**
     * Margin added on every side of handleRect for hit testing; raised to 5000 while a drag is in
     * progress so moves far from the handle still count, and set back to 50 on release.
     */
    public int touchSlop = 50; // 触摸范围的扩展
    public boolean showTip = true;//是否显示提示

    /**
     * True until onDraw has made the scaled copies of both bitmaps; cleared after that single
     * scaling.
     */
    public boolean needsScale = true; //是否需要缩放
    /**
     * Chooses how the lower line segment ends: true runs it to the bottom edge with no gradients,
     * false stops it at four fifths of the height and applies fading gradients to both segments.
     */
    public boolean fullHeightLine = false; // 控制旧的逻辑和新逻辑的选择

    public SlideListener slideListener; // 回调接口

    public GuideComparisonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, welmero.photoeditor.photoai.R.styleable.EffectComparison, 0, 0);
        // Attribute indices 2 and 3 must resolve to bitmap drawables; a missing one gives null and
        // any other drawable type fails the cast, and either way this line throws.
        handleBitmap = ((BitmapDrawable) typedArray.getDrawable(2)).getBitmap();
        tipBitmap = ((BitmapDrawable) typedArray.getDrawable(3)).getBitmap();
        lineWidth = typedArray.getDimensionPixelSize(6, 2);
        lineColor = typedArray.getColor(0, Color.WHITE);
        handleRadius = typedArray.getDimensionPixelSize(5, 15);
        fullHeightLine = typedArray.getBoolean(4, false);
        typedArray.recycle();
    }


    public void setBitmaps(@NonNull Bitmap leftBitmap, @NonNull Bitmap rightBitmap) {
        this.leftBitmap = leftBitmap;
        this.rightBitmap = rightBitmap;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //图片
        if (leftBitmap != null && rightBitmap != null) {
            // Cover scaling uses the larger of the two axis ratios, so the bitmap becomes at least
            // as large as the view on both axes. For a 1080x1920 view and a 540x1080 bitmap the
            // ratios are 2.0 and about 1.78, so the copy is 1080x2160 and its bottom 240 rows fall
            // outside the view.
            if (needsScale) {
                // 计算左边图片的缩放比例
                Matrix leftMatrix = new Matrix();
                // 计算缩放比例
                float leftScaleX = (float) getMeasuredWidth() / leftBitmap.getWidth();
                float leftScaleY = (float) getMeasuredHeight() / leftBitmap.getHeight();
                // 选择较大的比例
                float leftScale = Math.max(leftScaleX, leftScaleY);
                // 设置缩放
                leftMatrix.setScale(leftScale, leftScale);
                // 计算右边图片的缩放比例
                Matrix rightMatrix = new Matrix();
                float rightScaleX = (float) getMeasuredWidth() / rightBitmap.getWidth();
                float rightScaleY = (float) getMeasuredHeight() / rightBitmap.getHeight();
                float rightScale = Math.max(rightScaleX, rightScaleY);
                rightMatrix.setScale(rightScale, rightScale);
                // 缩放后的左右图片
                leftBitmap = Bitmap.createBitmap(leftBitmap, 0, 0, leftBitmap.getWidth(), leftBitmap.getHeight(), leftMatrix, false);
                rightBitmap = Bitmap.createBitmap(rightBitmap, 0, 0, rightBitmap.getWidth(), rightBitmap.getHeight(), rightMatrix, false);
                needsScale = false;
            }
            // Source and destination rectangles are the same, so each side shows exactly the
            // bitmap pixels under it, and the two rectangles meet at the divider.
            canvas.drawBitmap(rightBitmap, rightRect, rightRect, rightPaint);
            canvas.drawBitmap(leftBitmap, leftRect, leftRect, leftPaint);
        }
        //竖线
        if (fullHeightLine) {
            // 旧逻辑：直接绘制两条线到底部
            canvas.drawLine(splitX, 0, getMeasuredWidth() - rightWidth, getMeasuredHeight() * 2 / 3f, topLinePaint);
            // The divider is two segments that meet at the handle centre, two thirds of the way
            // down: the first runs from the top, and this one runs from the handle to the bottom
            // edge.
            canvas.drawLine(getMeasuredWidth() - rightWidth, getMeasuredHeight() * 2 / 3f, splitX, getMeasuredHeight(), bottomLinePaint);
        } else {
            // 新逻辑：绘制到4/5处
            canvas.drawLine(splitX, 0, getMeasuredWidth() - rightWidth, getMeasuredHeight() * 2 / 3f, topLinePaint);
            // Here the lower segment ends at four fifths of the height, which is where its
            // gradient from onMeasure has faded to transparent.
            canvas.drawLine(getMeasuredWidth() - rightWidth, getMeasuredHeight() * 2 / 3f, splitX, getMeasuredHeight() * 4 / 5f, bottomLinePaint);
        }

        //移动圆
        canvas.drawBitmap(handleBitmap, null, handleRect, leftPaint);
        // The tip bubble and its text are centred on tipRect, which is kept above the handle.
        if (showTip) {
            //移动提示
            canvas.drawBitmap(tipBitmap, null, tipRect, leftPaint);
            canvas.drawText(tipText, tipRect.centerX(), tipTextY, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass recreates the paints and rectangles and puts the divider back at one
        // third of the width, so a dragged position is not kept across a remeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setDither(true);
        leftPaint.setColor(Color.BLUE);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setDither(true);
        rightPaint.setColor(Color.BLACK);

        topLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topLinePaint.setDither(true); //设置防抖动
        topLinePaint.setColor(lineColor);
        topLinePaint.setStrokeWidth(lineWidth);

        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setDither(true); //设置防抖动
        bottomLinePaint.setColor(lineColor);
        bottomLinePaint.setStrokeWidth(lineWidth);
        //分割x轴
        splitX = getMeasuredWidth() / 3;
        rightWidth = getMeasuredWidth() * 2 / 3;
        leftRect = new Rect(0, 0, splitX, getMeasuredHeight());
        rightRect = new Rect(getMeasuredWidth() - rightWidth, 0, getMeasuredWidth(), getMeasuredHeight());

        // 滑动圆
        handleRect = new Rect(getMeasuredWidth() / 3 - handleRadius, getMeasuredHeight() * 2 / 3 - handleRadius,
                getMeasuredWidth() / 3 + handleRadius, getMeasuredHeight() * 2 / 3 + handleRadius);

        //提示文字
        int width = y.s(getContext(), 70);
        int height = y.s(getContext(), 25);
        // tipRect is centred on the divider and extends by the y.s results for 70 and 25 on each
        // side of its centre; that centre sits 3 * handleRadius above the handle centre. With
        // height 1600 and radius 15, the handle centre is at y 1066 and the tip centre at 1021.
        tipRect = new Rect(
                getMeasuredWidth() / 3 - width,
                getMeasuredHeight() * 2 / 3 - height - handleRadius * 3,
                getMeasuredWidth() / 3 + width,
                getMeasuredHeight() * 2 / 3 + height - handleRadius * 3
        );
        // Both gradients run vertically at the divider x, so they vary only with y and stay valid
        // as the line moves. The top one is opaque white below a quarter of the height and fades
        // to transparent by one twentieth; the bottom one fades from white at the handle to
        // transparent at four fifths.
        if (!fullHeightLine) {
            // 创建并设置渐变效果
            LinearGradient linearGradient2 = new LinearGradient(
                    getMeasuredWidth() - rightWidth,
                    getMeasuredHeight() / 4f,
                    getMeasuredWidth() - rightWidth,
                    getMeasuredHeight() / 20f,
                    Color.parseColor("#ffffffff"),  // 起始颜色
                    Color.parseColor("#00000000"),  // 渐变结束颜色
                    Shader.TileMode.CLAMP
            );
            LinearGradient linearGradient = new LinearGradient(
                    getMeasuredWidth() - rightWidth,
                    getMeasuredHeight() * 2f / 3f,
                    getMeasuredWidth() - rightWidth,
                    getMeasuredHeight() * 4f / 5f,
                    Color.parseColor("#ffffffff"),
                    Color.parseColor("#00000000"),
                    Shader.TileMode.CLAMP
            );
            // 应用渐变效果
            topLinePaint.setShader(linearGradient2);
            bottomLinePaint.setShader(linearGradient);
        }

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text alignment centres the text horizontally, but its baseline, not its middle, is
        // placed on tipRect's vertical centre.
        tipTextY = tipRect.centerY();
        // The resource string replaces the initial tipText on every measure.
        tipText = getResources().getString(R.string.tv_guide_move_slider);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, every event falls back to the image view's default handling.
        if (!enabled) {
            return super.onTouchEvent(event);
        }

        // Only events inside handleRect, widened by touchSlop on every side, are consumed here;
        // all others fall through to super.
        if (event.getX() >= (handleRect.left - touchSlop) && event.getX() <= (handleRect.right + touchSlop)) {
            if (event.getY() >= (handleRect.top - touchSlop) && event.getY() <= (handleRect.bottom + touchSlop)) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Widening the slop on press keeps later move events inside the hit box even
                    // when the finger runs ahead of the handle.
                    touchSlop = 5000;
                    if (slideListener != null) {
                        slideListener.onStart();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The divider follows the finger's x, and setCenterLinePosition ignores x
                    // values outside the view width.
                    setCenterLinePosition(event.getX());
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchSlop = 50;
                    if (slideListener != null) {
                        slideListener.onStop();
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCenterLinePosition(float pos) {
        // Requires onMeasure to have run, since it reuses leftRect, rightRect, handleRect and
        // tipRect. Positions outside 0..width leave everything unchanged.
        if (pos < 0 || pos > getMeasuredWidth()) {
            return;
        }
        splitX = (int) pos;
        // Setting rightWidth to width minus splitX makes the later width - rightWidth terms equal
        // splitX, so the line, handle and tip all sit at the new x.
        rightWidth = getMeasuredWidth() - splitX;
        leftRect.set(0, 0, splitX, getMeasuredHeight());
        rightRect.set(getMeasuredWidth() - rightWidth, 0, getMeasuredWidth(), getMeasuredHeight());
        handleRect.set(getMeasuredWidth() - rightWidth - handleRadius, getMeasuredHeight() * 2 / 3 - handleRadius,
                getMeasuredWidth() - rightWidth + handleRadius, getMeasuredHeight() * 2 / 3 + handleRadius);
        //提示文字
        int width = y.s(getContext(), 70);
        int height = y.s(getContext(), 25);
        tipRect.set(getMeasuredWidth() - rightWidth - width, getMeasuredHeight() * 2 / 3 - height - handleRadius * 3,
                getMeasuredWidth() - rightWidth + width, getMeasuredHeight() * 2 / 3 + height - handleRadius * 3);
        postInvalidate();
    }

    public void setIsEnabled(boolean enabled) {
        // Only gates onTouchEvent; drawing is unaffected.
        this.enabled = enabled;
    }

    public void setIsNeedShowTip(boolean flag) {
        showTip = flag;
        invalidate();
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        void onStart();

        void onStop();
    }
}
