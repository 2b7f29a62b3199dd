/*
 * Posted to the main thread after BitmapRenderTask. It stores the rendered bitmap as the view's
 * mask and clears busy so the next render may start. It enables undo only when the undo stack
 * holds entries, then hides the loading view.
 */
package app.ui.draw;

import android.graphics.Bitmap;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.view.DrawView;

public final class RenderResultTask implements Runnable {
    public final DrawView drawView;
    public final Bitmap bitmap;

    public RenderResultTask(DrawView drawView, Bitmap bitmap) {
        this.drawView = drawView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        DrawView drawView = this.drawView;
        Bitmap bitmap = this.bitmap;
        drawView.busy = false;
        drawView.maskBitmap = bitmap;
        if (drawView.undoStack.size() > 0) {
            drawView.undoButton.setEnabled(true);
        }
        drawView.loadingView.setVisibility(View.INVISIBLE);
    }
}
