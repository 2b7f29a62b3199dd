/*
 * While a finger is down, sets the draw view's showBase flag and posts message 16 to its
 * invalidate handler. On release it clears the flag and posts the same message.
 */
package app.editor.dialogs;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按住时显示底图，松开后恢复。
 */
public final class DrawTouchListener implements View.OnTouchListener {
	public final RemoveFragment editor;

	public DrawTouchListener(final RemoveFragment editor) {
		this.editor = editor;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		final RemoveFragment editor = this.editor;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				editor.drawView.showBase = true;
				editor.drawView.invalidateHandler.sendEmptyMessage(16);
				break;
			case MotionEvent.ACTION_UP:
				editor.drawView.showBase = false;
				editor.drawView.invalidateHandler.sendEmptyMessage(16);
				break;
		}
		// Returning true consumes every touch event, including moves, so the view receives the
		// whole gesture.
		return true;
	}
}
