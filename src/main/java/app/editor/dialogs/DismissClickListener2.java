package app.editor.dialogs;

import android.view.View;

/**
 * Closes the given dialog on any click; the view is ignored.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final DismissibleDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener2(DismissibleDialogFragment dialog) {
        this.dialog = dialog;
    }
}
