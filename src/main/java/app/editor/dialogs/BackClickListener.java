/*
 * Handles the back button on SaveResultDialogFragment. When tryUseDemo is set, it finishes the
 * host activity. Otherwise it calls the fragment's listener onBackToEdit, if a listener is set,
 * and logs CLK_BackToEdit with no parameters.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class BackClickListener implements View.OnClickListener {
    public final SaveResultDialogFragment homepageFragment;

    public BackClickListener(SaveResultDialogFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.homepageFragment.tryUseDemo) {
            this.homepageFragment.finishActivity();
        } else {
            if (this.homepageFragment.listener != null) {
                this.homepageFragment.listener.onBackToEdit();
            }
            EasyTracker.getInstance().trackEvent("CLK_BackToEdit", null);
        }
    }
}
