package app.editor.dialogs;

import app.ui.dialog2.ProRetainDialog;

/**
 * Exit listener bound to a retain dialog.
 */
public final class PurchaseCallbackAdapter implements ProRetainDialog.ExitListener
{
    /**
     * Keeps the retain dialog this listener was created for.
     */
    public final ProRetainDialogFragment host;

    public PurchaseCallbackAdapter(ProRetainDialogFragment dialog)
    {
        this.host = dialog;
    }
}
