/*
 * Posted by CreatingDialogFragment 10 s after the progress bar starts, and makes its cancel button
 * visible. An IllegalStateException thrown inside the try is printed and swallowed instead of
 * crashing the app.
 */
package app.ui.dialog2;

import android.view.View;

/**
 * Shows the cancel button of the creating dialog.
 */
public final class ShowCancelButtonTask implements Runnable {
    public final CreatingDialogFragment dialog;

    public ShowCancelButtonTask(CreatingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        CreatingDialogFragment dialog = this.dialog;
        try {
            dialog.cancelButton.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
