package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The progress dialog's cancel button: cancels the dialog, so its listener hears onCancelled.
 */
public final class CancelButtonClickListener implements View.OnClickListener {
    public final ProgressDialogFragment fragment;

    public CancelButtonClickListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
