package app.editor.dialogs;

import android.util.Pair;
import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;
import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Undo button: while strokes exist it takes back the latest stroke; with none left it swaps the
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
		if (editor.drawView.hasDrawing()) {
			//撤销最近一笔涂抹
			editor.removeText.setEnabled(editor.drawView.hasDrawing());
			if (editor.drawView.hasDrawing())
				editor.removeText.setAlpha(1f);
			else
				editor.removeText.setAlpha(0.6f);
			final EasyTracker tracker = EasyTracker.getInstance();
			ArgBuilder.trackWithBarType(editor.barType, tracker, "CLK_RestoreRemove");
			final DrawView drawView = editor.drawView;
			// The stroke stacks change under the DrawView lock. A popped pair whose second element
			// is non-null goes onto the undone stack as an empty pair.
			synchronized (drawView) {
				if (drawView.pathStack.size() > 0) {
					final Pair pair = drawView.pathStack.pop();
					if (pair.second != null) {
						drawView.undonePathStack.push(new Pair<>(null, null));
					} else {
						drawView.undonePathStack.push(pair);
					}
					drawView.undoButton.setEnabled(drawView.pathStack.size() > 0);
					drawView.invalidate();
					drawView.onPathsChanged();
				}
			}
			editor.handler.sendEmptyMessage(1101);
			// Redo stays enabled while strokes remain or a next result is waiting.
			if (!editor.drawView.hasDrawing() && (editor.nextResultBitmap == null))
				editor.redoButton.setEnabled(false);
		} else {
			//切换到下一张结果图
			if (editor.nextResultBitmap != null) {
				// The current image becomes the previous one before it is replaced.
				editor.prevResultBitmap = editor.originalBitmap;
				editor.originalBitmap = editor.nextResultBitmap;
				editor.refreshResult();
			}
			editor.undoButton.setEnabled(true);
			editor.redoButton.setEnabled(false);
		}
	}
}
