package app.edit.callback;

import ai.request.AiImageEditor;
import app.ui.dialog2.CreatingDialogFragment;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import app.editor.dialogs.RemoveFragment;

public final class EditBaseCancelListener implements CreatingDialogFragment.CancelListener {
    public final EditBaseActivity activity;

    public EditBaseCancelListener(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        EditBaseActivity activity = this.activity;
        // requestCancelled is set before the hook and the request cancel run; any remove fragment then
        // stops its processing.
        activity.requestCancelled = true;
        activity.initViews();
        AiImageEditor.getInstance().release();
        RemoveFragment removeFragment = activity.removeFragment;
        if (removeFragment != null) {
            removeFragment.hideLoading();
        }
    }
}
