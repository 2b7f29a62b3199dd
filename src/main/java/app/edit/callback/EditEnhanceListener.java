/*
 * Binds the pro upgrade dialog's listener type to one enhance activity, which is kept in the final
 * activity field.
 */
package app.edit.callback;

import app.editor.dialogs.ProLicenseUpgradeDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EditEnhanceListener implements ProLicenseUpgradeDialog.UpgradeListener {
	public final EditEnhanceActivity activity;

	public EditEnhanceListener(EditEnhanceActivity activity) {
		this.activity = activity;
	}
}
