/*
 * Closing the retain dialog finishes the host activity. The exit listener is cast to a purchase
 * callback adapter, its host's retain listener is cast to an upgrade callback, and that callback's
 * activity is finished. Nothing happens when either listener is null.
 */
package app.ui.dialog2;

import android.view.View;

import app.edit.callback.ProUpgradeCallback;
import app.editor.dialogs.ProRetainDialogFragment;
import app.editor.dialogs.PurchaseCallbackAdapter;

public final class ProRetainCloseClickListener implements View.OnClickListener {
    public final ProRetainDialog dialog;

    public ProRetainCloseClickListener(ProRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProRetainDialog.ExitListener exitListener = dialog.exitListener;
        if (exitListener != null) {
            ProRetainDialogFragment.RetainListener listener = ((PurchaseCallbackAdapter) exitListener).host.listener;
            if (listener != null) {
                ((ProUpgradeCallback) listener).activity.finish();
            }
        }
    }
}
