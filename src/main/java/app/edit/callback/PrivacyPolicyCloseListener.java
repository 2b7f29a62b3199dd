/*
 * Closes the privacy policy screen when the bound view is clicked, finishing the activity directly
 * rather than going through back handling.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }
}
