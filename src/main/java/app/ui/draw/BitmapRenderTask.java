/*
 * Redraws a DrawView's mask into its canvasBitmap, then posts RenderResultTask to hand the bitmap
 * back through MainThreadPoster. The view's busy flag stops renders from overlapping: this task
 * sets it, and an early return or RenderResultTask clears it.
 */
package app.ui.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Pair;

import app.thread.MainThreadPoster;

import java.util.ConcurrentModificationException;
import java.util.Stack;

import welmero.photoeditor.photoai.main.ui.view.DrawView;

public final class BitmapRenderTask implements Runnable {
    public final DrawView drawView;

    public BitmapRenderTask(DrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public final void run() {
        DrawView drawView = this.drawView;
        // Skips when nothing is being edited or another render is still running.
        if (drawView.currentEditBitmap == null || drawView.busy) {
            return;
        }
        drawView.busy = true;
        Stack stack = new Stack();
        Bitmap bitmap = drawView.canvasBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            drawView.busy = false;
            return;
        }
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                Canvas canvas = new Canvas(bitmap);
                // Clears every pixel to transparent before the loading view draws into the bitmap.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                drawView.loadingView.draw(canvas);
            }
            Canvas canvas = new Canvas(bitmap);
            int saveCount = canvas.saveLayer(drawView.imageRect, null, 31);
            // Iterates over a copy of undoStack. If the stack changes while it is being copied,
            // the catch below empties undoStack instead.
            stack.addAll(drawView.undoStack);
            for (Pair pair : (Stack<Pair>) stack) {
                Object first = pair.first;
                if (first != null) {
                    // Each entry's first is itself a Pair of a Path and a Paint; entries whose
                    // first is null are skipped. The Paint is copied before its color is set to -1
                    // (opaque white), so the stored Paint stays unchanged.
                    Path p = (Path) ((Pair) first).first;
                    Paint p2 = new Paint((Paint) ((Pair) pair.first).second);
                    p2.setColor(-1);
                    canvas.drawPath(p, p2);
                }
            }
            Paint p3 = new Paint(drawView.brushPaint);
            // Draws the stroke in progress and then the eraser path inside the same layer, so the
            // eraser paint acts on what is already drawn.
            canvas.drawPath(drawView.strokePath, p3);
            canvas.drawPath(drawView.eraserPath, drawView.eraserPaint);
            canvas.restoreToCount(saveCount);
        } catch (ConcurrentModificationException e) {
            drawView.undoStack.clear();
        }
        // Also reached after the exception, so busy is cleared on that path too.
        if (bitmap != null) {
            MainThreadPoster.post(new RenderResultTask(drawView, bitmap));
        }
    }
}
