package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The done button of the progress dialog's result view: closes it, so its listener hears
 * onResultDismissed.
 */
public final class DoneButtonClickListener implements View.OnClickListener {
    public final ProgressDialogFragment fragment;

    public DoneButtonClickListener(ProgressDialogFragment fragment) {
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
