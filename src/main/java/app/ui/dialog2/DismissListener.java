/*
 * Click handler for the cancel button of the draft delete dialog: it only dismisses the dialog,
 * with no listener call.
 */
package app.ui.dialog2;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final DraftDeleteDialog owner;

    public DismissListener(DraftDeleteDialog draftDeleteDialog) {
        this.owner = draftDeleteDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.owner.dismissAllowingStateLoss();
    }
}
