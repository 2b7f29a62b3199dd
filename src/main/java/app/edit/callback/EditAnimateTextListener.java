/*
 * Forwards a crop result into the animate editor, which submits its animate task with argument 2
 * for that path.
 */
package app.edit.callback;

import app.edit.listener.CropCallback;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class EditAnimateTextListener implements CropCallback {
	public final EditAnimateActivity activity;

	public EditAnimateTextListener(EditAnimateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCrop(String path) {
		EditAnimateActivity activity = this.activity;
		// The string is stored as requestImage before task 2 is submitted.
		activity.requestImage = path;
		activity.submitAnimateTask(2);
	}
}
