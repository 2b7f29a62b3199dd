/*
 * Cancel button handler that only dismisses the retain dialog and, unlike the close button, does
 * not finish the activity.
 */
package app.ui.dialog2;

import android.view.View;

public final class ProRetainDismissClickListener implements View.OnClickListener {
    public final ProRetainDialog dialog;

    public ProRetainDismissClickListener(ProRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
