/*
 * Click handler for the negative button of BackToEditDialog: it dismisses the dialog first and
 * only then calls onNegativeClick on the dialog's callback, if one is set.
 */
package app.ui.dialog2;

import android.view.View;

public final class DismissAndCallbackListener implements View.OnClickListener {
    public final BackToEditDialog owner;

    public DismissAndCallbackListener(BackToEditDialog backToEditDialog) {
        this.owner = backToEditDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        BackToEditDialog backToEditDialog = this.owner;
        backToEditDialog.dismissAllowingStateLoss();
        BackToEditDialog.Callback callback = backToEditDialog.callback;
        if(callback != null) {
            callback.onNegativeClick();
        }

    }
}
