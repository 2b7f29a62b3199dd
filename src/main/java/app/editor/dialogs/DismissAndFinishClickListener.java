/*
 * Closes the ProTrialDialog with dismissAllowingStateLoss, so no exception occurs after state is
 * saved, then finishes the host activity through the dialog.
 */
package app.editor.dialogs;

import android.view.View;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    public final ProTrialDialog proTrialDialog;

    public DismissAndFinishClickListener(ProTrialDialog proTrialDialog) {
        this.proTrialDialog = proTrialDialog;
    }

    @Override
    public final void onClick(View view) {
        this.proTrialDialog.dismissAllowingStateLoss();
        this.proTrialDialog.finishActivity();
    }
}
