/*
 * Answers the save-result dialog. Going back to edit shows a confirmation dialog whose callback is
 * a SaveResultCallback on the same activity, and going home calls returnHome.
 */
package app.edit.callback;

import android.os.Bundle;

import app.editor.dialogs.SaveResultDialogFragment;
import app.ui.dialog2.BackToEditDialog;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class BackToEditListener implements SaveResultDialogFragment.SaveResultListener {
    public final EditBaseActivity activity;
    public BackToEditListener(EditBaseActivity act) {
        this.activity = act;
    }
    @Override
    public void onBackToEdit() {
        EditBaseActivity act = activity;
        // The dialog gets an empty argument bundle, and its callback is set before showSafely.
        Bundle bundle = new Bundle();
        BackToEditDialog dialog = new BackToEditDialog();
        dialog.setArguments(bundle);
        dialog.callback = new SaveResultCallback(act);
        dialog.showSafely(act, "BackToEditConfirmFragment");
    }

    @Override
    public void onGoHome() {
        activity.returnHome();
    }
}
