/*
 * Once the about screen's input dialog is shown, its positive button is given a
 * DeveloperPasswordClickListener built from the same owner, input field and dialog.
 */
package app.edit.callback;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import welmero.photoeditor.photoai.main.ui.activity.AboutActivity;

public final class AboutDialogShowListener implements DialogInterface.OnShowListener {
    public final AboutActivity.TextInputDialog owner;
    public final AlertDialog dialog;
    public final MaterialEditText input;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because the buttons exist only then; setting the listener on the
        // button itself bypasses the dialog's automatic dismiss, so a wrong entry keeps the dialog
        // open.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DeveloperPasswordClickListener(this.owner, this.input, this.dialog));
    }

    public AboutDialogShowListener(AboutActivity.TextInputDialog capturing, AlertDialog alertDialog, MaterialEditText editText) {
        this.owner = capturing;
        this.dialog = alertDialog;
        this.input = editText;
    }
}
