package app.ui.dialog2;

import android.view.View;

/**
 * Positive button. It dismisses first, then reports a positive click to the callback, if one is set.
 */
public final class PositiveCallbackListener implements View.OnClickListener {
    public final BackToEditDialog owner;

    public PositiveCallbackListener(BackToEditDialog backToEditDialog) {
        this.owner = backToEditDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.owner.dismissAllowingStateLoss();
        BackToEditDialog.Callback callback = this.owner.callback;
        if(callback != null) {
            callback.onPositiveClick();
        }
    }
}
