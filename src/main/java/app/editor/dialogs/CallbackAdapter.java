/*
 * Wraps a SaveProDialogFragment$PriceLoadCallback so it can be passed wherever a
 * PriceFailedDialog.DismissListener is expected.
 */
package app.editor.dialogs;

public final class CallbackAdapter implements SaveProDialogFragment.PriceFailedDialog.DismissListener {
    public final SaveProDialogFragment$PriceLoadCallback delegate;

    public CallbackAdapter(SaveProDialogFragment$PriceLoadCallback delegate) {
        this.delegate = delegate;
    }


}
