/*
 * Click handler that always finishes the activity through SaveResultDialogFragment.finishActivity,
 * with no listener call and no analytics event.
 */
package app.editor.dialogs;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SaveResultDialogFragment homepageFragment;

    public CloseClickListener(SaveResultDialogFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.homepageFragment.finishActivity();
    }
}
