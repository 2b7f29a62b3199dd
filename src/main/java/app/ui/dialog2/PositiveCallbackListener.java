package app.ui.dialog2;

import android.view.View;

/**
 * Reports a positive click to the callback, if one is set. This path leaves the dialog open.
 */
public final class PositiveCallbackListener implements View.OnClickListener {
    public final BackToEditDialog owner;

    public PositiveCallbackListener(BackToEditDialog backToEditDialog) {
        this.owner = backToEditDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        BackToEditDialog.Callback callback = this.owner.callback;
        if(callback != null) {
            callback.onPositiveClick();
        }
    }
}
