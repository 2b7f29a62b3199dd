/*
 * Handles the retry button of the task-failed dialog by calling onRetry and then dismissing the
 * dialog.
 */
package result.dialog;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final TaskFailedDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskFailedDialog taskFailedDialog = this.dialog;
        TaskFailedDialog.TaskFailedListener taskFailedListener = taskFailedDialog.listener;
        if (taskFailedListener != null) {
            taskFailedListener.onRetry();
            // With no listener the dialog stays open. Since it is not cancelable, only the exit
            // button remains, and it has the same requirement.
            taskFailedDialog.dismiss();
        }
    }

    public RetryClickListener(TaskFailedDialog taskFailedDialog) {
        this.dialog = taskFailedDialog;
    }
}
