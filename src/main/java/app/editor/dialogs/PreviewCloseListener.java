/*
 * Logs "CLK_PreviewClose" tagged with the dialog's edit type on every close click. If the
 * presenter has proRequested set, it opens the reward dialog. Otherwise it cancels the edit
 * through the presenter's callback.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;
import app.core.edit.EditCallback;
import app.util.ArgBuilder;

/**
 * Handles the close button click on the preview screen.
 */
public final class PreviewCloseListener implements View.OnClickListener {

    public final EditProgressDialog2 presenter;

    public PreviewCloseListener(EditProgressDialog2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        EditProgressDialog2 presenter = this.presenter;
        EasyTracker tracker = EasyTracker.getInstance();
        ArgBuilder.trackWithBarType(presenter.editType.type, tracker, "CLK_PreviewClose");

        // While proRequested is true, onCancel is not called from here. The dialog stays with the
        // reward flow.
        if (presenter.proRequested) {
            presenter.openRewardDialog();
        } else {
            // Without a callback, the click only logs the event.
            EditCallback callback = presenter.callback;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
