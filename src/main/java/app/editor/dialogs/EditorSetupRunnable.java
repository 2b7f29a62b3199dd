/*
 * Runnable that prepares a RemoveFragment for editing once the image is loaded. It hides the
 * loading layout, disables undo and redo, and gives those two buttons both click listeners and the
 * DrawView's undoButton and redoButton fields. It also puts a touch listener on the mode switch
 * view. The canvas setup runs only when the fragment already holds an originalBitmap.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Sets up the editor components on start
 */
public final class EditorSetupRunnable implements Runnable
{
    public final RemoveFragment editor;

    public EditorSetupRunnable(RemoveFragment editor)
    {
        this.editor = editor;
    }

    @Override
    public final void run()
    {
        RemoveFragment ctrl = editor;
        ctrl.loadingLayout.setVisibility(View.INVISIBLE);
        ctrl.undoButton.setEnabled(false);
        ctrl.undoButton.setOnClickListener(new RevokeRemoveClickListener(ctrl));
        ctrl.redoButton.setEnabled(false);
        ctrl.redoButton.setOnClickListener(new UndoClickListener(ctrl));
        DrawView drawingCanvas = ctrl.drawView;
        Button undo = ctrl.undoButton;
        Button redo = ctrl.redoButton;
        drawingCanvas.undoButton = undo;
        drawingCanvas.redoButton = redo;
        ctrl.modeSwitchView.setOnTouchListener(new DrawTouchListener(ctrl));
        Bitmap originalBitmap = ctrl.originalBitmap;
        // With no originalBitmap, the DrawView gets no bitmap, touch listener, stroke widths or
        // loading modal from this runnable.
        if (originalBitmap != null) {
            ctrl.drawView.setOriginalBitmap(originalBitmap, true);
            ctrl.refreshDrawView();
            ctrl.drawView.setDrawingCacheEnabled(true);
            ctrl.drawView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Brush and eraser widths come from the fragment's stored sizes, so the canvas starts
            // with the values the fragment currently holds.
            ctrl.drawView.setBrushStrokeWidth(ctrl.brushSize);
            ctrl.drawView.setEraserStrokeWidth(ctrl.eraserSize);
            ctrl.drawView.setOnTouchListener(new DrawViewListener(ctrl));
            // This is the same loadingLayout made INVISIBLE at the start of run, now handed to the
            // canvas as its loading modal.
            ctrl.drawView.setLoadingModal(ctrl.loadingLayout);
        }
    }
}
