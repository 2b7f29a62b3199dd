/*
 * Save-progress dialog listener that keeps the AvatarResultFragment that opened the dialog.
 */
package app.avatar.result;

import result.dialog.ResultSaveDialog;

public final class SaveDialogListener implements ResultSaveDialog.ResultSaveListener {
    public final AvatarResultFragment fragment;

    public SaveDialogListener(AvatarResultFragment fragment) {
        this.fragment = fragment;
    }
}
