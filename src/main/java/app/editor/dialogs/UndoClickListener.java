package app.editor.dialogs;

import android.util.Pair;
import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;
import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Redo button: while undone strokes exist it puts back the latest one; with none left it swaps the
 * waiting next result bitmap in as the current image.
 */
public final class UndoClickListener implements View.OnClickListener {
	public final RemoveFragment editor;

	public UndoClickListener(final RemoveFragment editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick( final View view) {
		final RemoveFragment editor = this.editor;
		if (editor.drawView.canRedo()) {
			//恢复最近撤销的一笔
			editor.removeText.setEnabled(editor.drawView.canRedo());
			if (editor.drawView.canRedo())
				editor.removeText.setAlpha(1f);
			else
				editor.removeText.setAlpha(0.6f);
			final EasyTracker tracker = EasyTracker.getInstance();
			ArgBuilder.trackWithBarType(editor.barType, tracker, "CLK_RestoreRemove");
			final DrawView drawView = editor.drawView;
			// The stroke stacks change under the DrawView lock. A popped pair whose second element
			// is non-null goes onto the undo stack as an empty pair.
			synchronized (drawView) {
				if (drawView.redoStack.size() > 0) {
					final Pair pair = drawView.redoStack.pop();
					if (pair.second != null) {
						drawView.undoStack.push(new Pair<>(null, null));
					} else {
						drawView.undoStack.push(pair);
					}
					drawView.undoButton.setEnabled(drawView.undoStack.size() > 0);
					drawView.invalidate();
					drawView.runInBackground();
				}
			}
			editor.handler.sendEmptyMessage(1101);
			// Redo stays enabled while strokes remain or a next result is waiting.
			if (!editor.drawView.canRedo() && (editor.nextResultBitmap == null))
				editor.redoButton.setEnabled(false);
		} else {
			//切换到下一张结果图
			if (editor.nextResultBitmap != null) {
				// The current image becomes the previous one before it is replaced.
				editor.prevResultBitmap = editor.originalBitmap;
				editor.originalBitmap = editor.nextResultBitmap;
				editor.refreshDrawView();
			}
			editor.undoButton.setEnabled(true);
			editor.redoButton.setEnabled(false);
		}
	}
}
