/*
 * Handles the two exits from the remove screen's save-result dialog: going back to editing asks
 * for confirmation first, while going home calls returnHome directly.
 */
package app.edit.callback;

import android.os.Bundle;

import app.editor.dialogs.SaveResultDialogFragment;
import app.ui.dialog2.BackToEditDialog;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EditRemoveBackConfirmListener implements SaveResultDialogFragment.SaveResultListener {
	public final EditRemoveActivity activity;

	public EditRemoveBackConfirmListener(EditRemoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackToEdit() {
		EditRemoveActivity activity = this.activity;
		Logger logger = EditRemoveActivity.logger;
		Bundle bundle = new Bundle();
		BackToEditDialog dialog = new BackToEditDialog();
		dialog.setArguments(bundle);
		// The confirm dialog reports to an EditRemoveResultListener for the same activity, which
		// either dismisses the result fragment or returns home.
		dialog.callback = new EditRemoveResultListener(activity);
		dialog.showSafely(activity, "BackToEditConfirmFragment");
	}

	@Override
	public void onGoHome() {
		EditRemoveActivity.returnHome(this.activity);
	}
}
