/*
 * Closes the given BaseDialogFragment on any click of the view it is attached to, so one listener
 * class serves every close button.
 */
package app.editor.dialogs;

import android.view.View;

import app.ui.dialog.BaseDialogFragment;

public final class DismissClickListener2 implements View.OnClickListener {
    public final BaseDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener2(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }
}
