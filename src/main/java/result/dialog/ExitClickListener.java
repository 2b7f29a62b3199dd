/*
 * Handles the exit button of the task-failed dialog by calling onExit and then dismissing the
 * dialog.
 */
package result.dialog;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final TaskFailedDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskFailedDialog taskFailedDialog = this.dialog;
        TaskFailedDialog.TaskFailedListener taskFailedListener = taskFailedDialog.listener;
        if (taskFailedListener != null) {
            taskFailedListener.onExit();
            // TaskFailedDialog is not cancelable, so this handler and RetryClickListener are its
            // only ways to close, and both need a listener set.
            taskFailedDialog.dismiss();
        }
    }

    public ExitClickListener(TaskFailedDialog taskFailedDialog) {
        this.dialog = taskFailedDialog;
    }
}
