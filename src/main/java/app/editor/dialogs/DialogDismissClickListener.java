/*
 * Closes the given ProLicenseUpgradeDialog when the view it is attached to is clicked.
 */
package app.editor.dialogs;

import android.view.View;

/**
 * 仅关闭弹窗。
 */
public final class DialogDismissClickListener implements View.OnClickListener {
	public final ProLicenseUpgradeDialog dialog;

	public DialogDismissClickListener(final ProLicenseUpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
