/*
 * Click listener that holds a SaveProDialogFragment and calls its dismiss method each time the
 * view it is attached to is clicked.
 */
package app.editor.dialogs;

import android.view.View;

/**
 * Dismisses dialog on click.
 */
public final class DismissClickListener3 implements View.OnClickListener
{
    public final SaveProDialogFragment dialog;

    public DismissClickListener3(SaveProDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
