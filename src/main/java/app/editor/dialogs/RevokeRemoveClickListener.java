/*
 * Undo handler for the remove screen, with two stages. While the draw view can undo, it moves one
 * entry from the undo stack to the redo stack, redraws, posts message 1101 to the fragment's
 * handler and updates the remove text. With no strokes left to undo, it swaps back to the previous
 * result bitmap and flips the undo and redo buttons.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

import welmero.photoeditor.photoai.main.ui.view.DrawView;

public final class RevokeRemoveClickListener implements View.OnClickListener {
    public final RemoveFragment fragment;

    public RevokeRemoveClickListener(RemoveFragment removeFragment) {
        this.fragment = removeFragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveFragment removeFragment = this.fragment;
        if (removeFragment.drawView.canUndo()) {
            ArgBuilder.trackWithBarType(removeFragment.barType, EasyTracker.getInstance(), "CLK_RevokeRemove");
            DrawView drawView = removeFragment.drawView;
            // Pop the last undo entry and record it for redo
            synchronized (drawView) {
                if (drawView.undoStack.size() > 0) {
                    Pair pair = drawView.undoStack.pop();
                    // A popped entry with a non-null second value goes onto the redo stack as an
                    // empty pair; otherwise the popped pair itself is pushed.
                    if (pair.second != null) {
                        drawView.redoStack.push(new Pair<>(null, null));
                    } else {
                        drawView.redoStack.push(pair);
                    }
                    drawView.updateUndoButton();
                    drawView.runInBackground();
                    drawView.invalidate();
                    drawView.updateRedoButton();
                }
            }
            removeFragment.handler.sendEmptyMessage(1101);
            // The remove text is enabled only while undo entries remain, and it is dimmed to 60%
            // alpha when none do.
            removeFragment.removeText.setEnabled(removeFragment.drawView.canUndo());
            if (removeFragment.drawView.canUndo()) {
                removeFragment.removeText.setAlpha(1.0f);
            } else {
                removeFragment.removeText.setAlpha(0.6f);
            }
            // The undo button is disabled only when there are no strokes to undo and no previous
            // result to fall back on.
            if (!removeFragment.drawView.canUndo() && removeFragment.prevResultBitmap == null) {
                removeFragment.undoButton.setEnabled(false);
                return;
            }
            return;
        }
        // Reached only when no stroke undo remains. The current bitmap moves to nextResultBitmap
        // and the previous result becomes the original.
        Bitmap bitmap = removeFragment.prevResultBitmap;
        if (bitmap != null) {
            removeFragment.nextResultBitmap = removeFragment.originalBitmap;
            removeFragment.originalBitmap = bitmap;
            removeFragment.refreshDrawView();
        }
        // These button states are set even when there is no previous result bitmap.
        removeFragment.undoButton.setEnabled(false);
        removeFragment.redoButton.setEnabled(true);
    }
}
