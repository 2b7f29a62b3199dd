/*
 * Handles the save-result dialog's home action: the dialog's listener, when set, is told to go
 * home, and the click is logged.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class HomepageClickListener implements View.OnClickListener {
    public final SaveResultDialogFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveResultDialogFragment.SaveResultListener listener = this.owner.listener;
        if (listener != null) {
            listener.onGoHome();
        }
        // Logged even when no listener is set.
        EasyTracker.getInstance().trackEvent("CLK_BackToHomepage", null);
    }

    public HomepageClickListener(SaveResultDialogFragment saveResultDialogFragment) {
        this.owner = saveResultDialogFragment;
    }
}
