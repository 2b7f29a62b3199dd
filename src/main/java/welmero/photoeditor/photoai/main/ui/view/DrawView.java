/*
 * Lets the user paint a mask over an image with a brush or erase parts of it, keeping each
 * finished stroke as an undo entry and replaying all of them over the fitted original image. Touch
 * events build a smoothed Path per stroke; finishStroke moves a non-empty path with its Paint onto
 * undoStack, refreshes the undo and redo buttons and hands the view to a BitmapRenderTask on a
 * one-off background thread. Bitmaps given to the setters pass through scaleToFit, and
 * setCurrentEditBitmap computes the offsets and imageRect that onDraw and getMaskBitmap use, so
 * both depend on the view's laid-out size. On lift, the listener's RemoveFragment gets its tip,
 * remove button and comparison controls updated.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;

import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.storage.prefs.PrefStore;
import app.util.BitmapUtils;
import ai.request.PhotoUtils;
import app.editor.dialogs.DrawViewListener;
import app.editor.dialogs.RemoveFragment;
import app.photo.editor.main.ui.fragment.RemoveTipFragment;
import app.ui.draw.BitmapRenderTask;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * 自定义画笔
 *
 */
public class DrawView extends View {
    /**
     * 撤销与重做记录
     */
    public final Stack<Pair<Pair<Path, Paint>, Bitmap>> undoStack = new Stack<>();
    /**
     * Entries on both stacks pair a stroke's Path and Paint with an optional Bitmap; strokes
     * pushed by finishStroke carry a null bitmap, and canUndo, canRedo and the button updates read
     * only the stack sizes.
     */
    public final Stack<Pair<Pair<Path, Paint>, Bitmap>> redoStack = new Stack<>();
    /**
     * volatile makes a write from one thread visible to reads on another without locking.
     */
    public volatile boolean busy;
    public EditType editType = EditType.BRUSH;
    /**
     * 收到消息后刷新视图
     */
    @SuppressLint("HandlerLeak")
    public final Handler invalidateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message code 16 is the only one acted on; scaleToFit and the width setters send it.
            // The Handler() constructor binds to the Looper of the thread creating the view, so
            // invalidate runs there even when the sender is another thread.
            if (msg.what == 16) {
                invalidate();
            }
        }
    };
    /**
     * When true, onDraw draws only baseBitmap and hides the original image and all strokes.
     */
    public boolean showBase;
    /**
     * 是否显示划线
     */
    public boolean showStrokes;
    /**
     * 是否正在触摸
     */
    public boolean touching;
    /**
     * 画笔触摸监听事件
     */
    public TouchListener touchListener;

    /**
     * 显示画笔大小预览
     */
    public boolean showStrokePreview;
    /**
     * 游标画笔
     */
    public Paint cursorPaint;
    /**
     * 画笔路径
     */
    public Path strokePath;
    /**
     * 画笔
     */
    public Paint brushPaint;
    /**
     * 路径测量
     */
    public PathMeasure brushMeasure;
    /**
     * 橡皮路径
     */
    public Path eraserPath;
    /**
     * 橡皮画笔
     */
    public Paint eraserPaint;
    /**
     * 路径测量
     */
    public PathMeasure eraserMeasure;
    /**
     * 记录最后一笔
     */
    public float lastX, lastY;
    /**
     * 画笔宽度
     */
    public int strokeSize;
    /**
     * Set from originalBitmap when setOriginalBitmap gets isBase; onDraw draws it whenever
     * showBase is true, so it must be set before showBase is turned on.
     */
    public Bitmap baseBitmap;
    public Bitmap originalBitmap;
    public Bitmap currentEditBitmap;
    /**
     * While the stacks are empty, a non-null next or previous result still keeps the redo or undo
     * button enabled.
     */
    public Bitmap nextResultBitmap;
    public Bitmap prevResultBitmap;
    public Bitmap maskBitmap;
    public Bitmap canvasBitmap;
    public Button undoButton, redoButton;
    /**
     * Size of the fitted image from the most recent scaleToFit call; the offsets centre that size
     * in the view.
     */
    public int editWidth, editHeight;
    public int offsetX, offsetY;
    /**
     * Bounds of the fitted image in view coordinates; onDraw's layers are limited to it, so
     * strokes outside the image are not shown.
     */
    public RectF imageRect;
    public View loadingView;


    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //游标
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setDither(true);
        // Filled paint for the touch cursor and the size preview circle.
        cursorPaint.setColor(getResources().getColor(R.color.selector_preview_bg));
        cursorPaint.setStyle(Paint.Style.FILL);

        //画笔
        strokePath = new Path();
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setDither(true);
        brushPaint.setColor(Color.parseColor("#CCFFB25B"));
        // SRC replaces the layer's pixels instead of blending, so overlapping brush strokes keep
        // the colour's own alpha rather than building up darker.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        showStrokes = true;
        // The measure is pointed at the current path again in finishStroke; this only gives it an
        // initial path.
        brushMeasure = new PathMeasure(strokePath, false);

        //橡皮
        eraserPath = new Path();
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setDither(true);
        eraserPaint.setColor(Color.TRANSPARENT);
        // CLEAR makes every pixel under the eraser stroke fully transparent in the layer it draws
        // into, which removes brush strokes drawn earlier in that layer.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserMeasure = new PathMeasure(eraserPath, false);
    }

    /**
     * 设置画笔宽度
     *
     * @param size 大小
     */
    private void setStrokeSize(int size) {
        strokeSize = size;
    }

    /**
     * 在后台线程执行渲染任务
     */
    public final void runInBackground() {
        // Each call creates a new single-thread executor for one task; shutdown still lets that
        // task finish, and tasks from consecutive strokes run on separate threads, so they can
        // overlap.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BitmapRenderTask(this));
        executor.shutdown();
    }

    /**
     * 是否可以继续操作
     *
     * @return bool
     */
    public boolean canRedo() {
        return redoStack.size() > 0;
    }

    /**
     * 是否可以回退操作
     *
     * @return bool
     */
    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    /**
     * 缩放到合适的宽度
     *
     * @param bitmap 位图
     * @return 位图
     */
    public final Bitmap scaleToFit(Bitmap bitmap) {
        // The fitted size comes from PhotoUtils.calculateFitSize with the bitmap and view sizes,
        // and is kept in editWidth and editHeight for the offsets and the mask crop.
        int[] wh = PhotoUtils.calculateFitSize(bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
        editWidth = wh[0];
        editHeight = wh[1];
        Bitmap result = null;
        // When either fitted dimension is not positive no bitmap is made and null is returned,
        // which the setters then store.
        if (editWidth > 0 && editHeight > 0) {
            Logger logger = BitmapUtils.logger;
            Matrix matrix = new Matrix();
            matrix.setScale(editWidth * 1.0F / bitmap.getWidth(), editHeight * 1.0F / bitmap.getHeight());
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (result != null) {
                // Marks the scaled copy as possibly containing transparent pixels.
                result.setHasAlpha(true);
                invalidateHandler.sendEmptyMessage(16);
            }
        }
        return result;
    }

    /**
     * 设置原位图
     *
     * @param bitmapOriginal 原来的位图
     * @param isBase         是否是基础
     */
    public void setOriginalBitmap(final Bitmap bitmapOriginal, boolean isBase) {
        if (bitmapOriginal != null) {
            // The stored bitmap is the fitted copy; with isBase, baseBitmap refers to the same
            // object. A null argument leaves both fields unchanged.
            originalBitmap = scaleToFit(bitmapOriginal);
            if (isBase) {
                baseBitmap = originalBitmap;
            }
            Log.d("DrawView", "setOriginalBitmap");
        }
    }


    /**
     * 更新重做按钮
     */
    public final void updateRedoButton() {
        // Redo is enabled when there are redo entries or a waiting next result; redoButton must be
        // non-null here, which finishStroke checks before calling.
        if (redoStack.size() > 0) {
            redoButton.setEnabled(true);
        } else {
            redoButton.setEnabled(nextResultBitmap != null);
        }
    }

    /**
     * 更新撤销按钮
     */
    public final void updateUndoButton() {
        if (undoStack.size() > 0) {
            undoButton.setEnabled(true);
        } else {
            undoButton.setEnabled(prevResultBitmap != null);
        }
    }

    /**
     * 获取当前编辑位图
     *
     * @return 位图
     */
    public Bitmap getCurrentEditBitmap() {
        return currentEditBitmap;
    }

    /**
     * 获取遮罩位图
     *
     * @return 位图
     */
    @Nullable
    public Bitmap getMaskBitmap() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            int maskHeight = maskBitmap.getHeight();
            int maskWidth = maskBitmap.getWidth();
            // The crop is the edit-sized region at the image offset, returned only if it lies
            // inside the mask: mask 1080x1920, offsets 0 and 420, edit 1080x1080 pass since 1080
            // <= 1080 and 1500 <= 1920. Otherwise, and with no or a recycled mask, null is
            // returned.
            if (offsetX + editWidth <= maskWidth && offsetY + editHeight <= maskHeight) {
                return Bitmap.createBitmap(maskBitmap, offsetX, offsetY, editWidth, editHeight);
            }
        }
        return null;
    }

    /**
     * 更新笔触
     *
     * @param x 坐标
     * @param y 坐标
     */
    public final void moveStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Moves under 4 px on both axes are skipped without updating lastX and lastY, so jitter
        // builds up until one axis passes 4: from (100,100), (103,102) is ignored but (105,102) is
        // taken.
        if (dx < 4.0F && dy < 4.0F) return;

        switch (editType) {
            case BRUSH:
                // The last sample is the control point and the midpoint to the new one the end
                // point, so each segment ends halfway and the line curves smoothly through the
                // samples.
                strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case ERASER:
                eraserPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
    }

    /**
     * 完成笔触
     */
    public final void finishStroke() {
        // touching is cleared first so the cursor circle disappears even when the stroke is empty
        // and the method returns early.
        touching = false;
        switch (editType) {
            case BRUSH:
                brushMeasure.setPath(strokePath, false);
                // A stroke of zero length, such as a tap, is not recorded; the Path is kept, so
                // the next ACTION_DOWN's moveTo starts a new contour in it.
                if (brushMeasure.getLength() <= 0)
                    return;

                // The Path and Paint objects themselves go on the stack, so a fresh Path is needed
                // or later drawing would alter the stored stroke.
                undoStack.push(new Pair<>(new Pair<>(strokePath, brushPaint), null));
                strokePath = new Path();
                break;

            case ERASER:
                eraserMeasure.setPath(eraserPath, false);
                if (eraserMeasure.getLength() <= 0)
                    return;

                undoStack.push(new Pair<>(new Pair<>(eraserPath, eraserPaint), null));
                eraserPath = new Path();
                break;
        }
        // Button updates and the background render happen only when both buttons are attached.
        if (undoButton != null && redoButton != null) {
            updateUndoButton();
            updateRedoButton();
            invalidate();

            runInBackground();
        }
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

        if (showBase) {
            Bitmap base = baseBitmap;

            int layerId = canvas.saveLayer(imageRect, null, Canvas.ALL_SAVE_FLAG);
            // The base image is drawn alone inside its own layer, with no strokes.
            canvas.drawBitmap(base, offsetX * 1.0f, offsetY * 1.0f, null);
            canvas.restoreToCount(layerId);
        } else if (originalBitmap != null) {
            // The original is drawn straight onto the canvas, outside the layer, so the eraser's
            // CLEAR cannot cut through it.
            canvas.drawBitmap(originalBitmap, offsetX * 1.0f, offsetY * 1.0f, null);

            int layerId = canvas.saveLayer(imageRect, null, Canvas.ALL_SAVE_FLAG);

            if (showStrokes) {
                // Strokes replay oldest first, so an eraser entry clears only brush strokes before
                // it: after brush, erase, brush, the last brush stroke stays whole.
                for (Pair<Pair<Path, Paint>, Bitmap> item : undoStack) {
                    if (item.first != null)
                        canvas.drawPath(item.first.first, item.first.second);
                }
                // The in-progress paths draw last, so the live stroke shows before it is pushed
                // onto the stack.
                canvas.drawPath(strokePath, brushPaint);
                canvas.drawPath(eraserPath, eraserPaint);
                // 在画布上绘制图像和路径
            }
            // Restoring composites the stroke layer over the original image.
            canvas.restoreToCount(layerId);
        }

        if (touching) {
            switch (editType) {
                case BRUSH:
                    // The cursor's diameter equals the active paint's stroke width.
                    canvas.drawCircle(lastX, lastY, brushPaint.getStrokeWidth() / 2, cursorPaint);
                    break;
                case ERASER:
                    canvas.drawCircle(lastX, lastY, eraserPaint.getStrokeWidth() / 2, cursorPaint);
                    break;
            }
        }

        // Centred in the view with diameter strokeSize, the width last set through either width
        // setter.
        if (showStrokePreview)
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, strokeSize / 2f, cursorPaint);

    }

    /**
     * 触摸事件
     *
     * @param event 事件
     * @return bool
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single-pointer events draw; with two or more pointers the current stroke is
        // committed instead.
        if (event.getPointerCount() < 2) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float dx = event.getX();
                    float dy = event.getY();
                    touching = true;
                    lastX = dx;
                    lastY = dy;

                    switch (editType) {
                        case BRUSH:
                            strokePath.moveTo(lastX, lastY);
                            break;
                        case ERASER:
                            eraserPath.moveTo(lastX, lastY);
                            break;
                    }

                    // Starting a stroke disables redo when there are no redo entries, even if a
                    // next result is waiting.
                    if (redoStack.size() <= 0 && redoButton != null) {
                        redoButton.setEnabled(false);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float mx = event.getX();
                    float my = event.getY();
                    moveStroke(mx, my);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    finishStroke();
                    if (touchListener != null) {
                        // 按需显示移除提示，并刷新移除相关控件
                        RemoveFragment fragment = ((DrawViewListener) touchListener).fragment;
                        SharedPreferences preferences = fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                        // The tip is shown while the flag is missing or true, and also when no
                        // preferences are returned; afterwards the flag is written false through
                        // PrefStore.
                        if (preferences == null || preferences.getBoolean("key_is_need_show_remove_tip", true)) {
                            Bundle bundle = new Bundle();
                            RemoveTipFragment tipFragment = new RemoveTipFragment();
                            tipFragment.setArguments(bundle);
                            tipFragment.showSafely(fragment.getActivity(), "RemoveTipFragment");
                            Context context = fragment.getContext();
                            SharedPreferences.Editor editor = PrefStore.edit(context);
                            if (editor != null) {
                                editor.putBoolean("key_is_need_show_remove_tip", false);
                                editor.apply();
                            }
                        }
                        // The remove button is enabled and fully opaque only when a stroke can be
                        // undone, and dimmed to 0.6 otherwise.
                        fragment.removeText.setEnabled(fragment.drawView.canUndo());
                        if (fragment.drawView.canUndo()) {
                            fragment.removeText.setAlpha(1.0F);
                        } else {
                            fragment.removeText.setAlpha(0.6F);
                        }
                        // The hint appears while strokes exist and the remove feature flag is not
                        // yet true; without strokes its visibility is left unchanged.
                        if (fragment.drawView.canUndo()) {
                            SharedPreferences appPreferences = fragment.context.getSharedPreferences("main", Context.MODE_PRIVATE);
                            if (appPreferences == null || !appPreferences.getBoolean("key_is_apply_remove_feature", false)) {
                                fragment.tipsText.setVisibility(View.VISIBLE);
                            } else {
                                fragment.tipsText.setVisibility(View.GONE);
                            }
                        }
                        // A new stroke drops the result waiting for redo and the previous mask
                        // overlay, and turns off comparison until a new result exists.
                        fragment.nextResultBitmap = null;
                        fragment.removeImage.setImageBitmap(null);
                        fragment.modeSwitchView.setEnabled(false);
                    }
                    invalidate();
                    return true;
                // A button press is handled as a one-point stroke: it adds a segment to the point
                // and commits it at once.
                case MotionEvent.ACTION_BUTTON_PRESS:
                    float px = event.getX();
                    float py = event.getY();
                    moveStroke(px, py);
                    finishStroke();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel only hides the cursor; the in-progress path remains and is recorded
                    // by the next finishStroke.
                    touching = false;
                    invalidate();
                    return true;
            }
            return super.onTouchEvent(event);
        } else {
            // The current path is committed, then a new contour starts at the last point so later
            // single-finger moves continue from there; a bare moveTo has zero length, so repeated
            // multi-touch events push nothing new.
            finishStroke();
            (editType == EditType.BRUSH ? strokePath : eraserPath).moveTo(lastX, lastY);
            invalidate();
            return true;
        }
    }

    /**
     * 设置画笔宽度
     *
     * @param width 宽度
     */
    public void setBrushStrokeWidth(int width) {
        // The Paint is copied before changing it so paints already on undoStack keep their width;
        // the value is doubled, so width 10 gives a 20-pixel stroke and a 20-pixel preview circle.
        brushPaint = new Paint(brushPaint);
        brushPaint.setStrokeWidth(width * 2);
        setStrokeSize(width * 2);
        invalidateHandler.sendEmptyMessage(16);
    }

    /**
     * 设置当前编辑位图
     *
     * @param bitmap 位图
     */
    public void setCurrentEditBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            currentEditBitmap = scaleToFit(bitmap);
            // Integer division centres the fitted image: a 1080x1500 view with a 1080x1080 image
            // gives offsets 0 and 210.
            offsetX = (getWidth() - editWidth) / 2;
            offsetY = (getHeight() - editHeight) / 2;
            imageRect = new RectF(offsetX, offsetY, offsetX + editWidth, offsetY + editHeight);
            // The full-view ARGB bitmap is made once at the current view size and kept on later
            // calls.
            if (canvasBitmap == null) {
                canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
        }
    }

    /**
     * 设置编辑类型
     *
     * @param type 类型
     */
    public void setEditType(EditType type) {
        // Takes effect for the following events; moveStroke and finishStroke act on whichever path
        // matches the current type.
        editType = type;
    }

    /**
     * 设置橡皮宽度
     *
     * @param width 宽度
     */
    public void setEraserStrokeWidth(int width) {
        eraserPaint = new Paint(eraserPaint);
        eraserPaint.setStrokeWidth(width * 2);
        setStrokeSize(width * 2);
        invalidateHandler.sendEmptyMessage(16);
    }

    /**
     * 设置加载视图
     *
     * @param view 视图
     */
    public void setLoadingModal(View view) {
        loadingView = view;
    }

    /**
     * 设置下个结果位图
     *
     * @param bitmap 位图
     */
    public void setNextResultBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // scaleToFit also overwrites editWidth and editHeight, which getMaskBitmap uses for its
        // crop size.
        nextResultBitmap = scaleToFit(bitmap);
    }

    /**
     * 设置点击监听事件
     *
     * @param listener 监听事件
     */
    public void setOnTouchListener(TouchListener listener) {
        // Takes this class's TouchListener rather than View.OnTouchListener; onTouchEvent reads it
        // on lift.
        touchListener = listener;
    }

    /**
     * 设置之前的结果
     *
     * @param bitmap 位图
     */
    public void setPrevResultBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        prevResultBitmap = scaleToFit(bitmap);
    }

    /**
     * 触摸监听
     *
     */
    public interface TouchListener {
    }

    /**
     * 编辑类型
     *
     */
    public enum EditType {
        /**
         * 绘制
         */
        BRUSH,
        /**
         * 橡皮
         */
        ERASER
    }
}
