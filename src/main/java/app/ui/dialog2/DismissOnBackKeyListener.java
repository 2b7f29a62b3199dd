package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One shared, stateless key listener used by the exit dialog.
 */
public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public static final DismissOnBackKeyListener INSTANCE = new DismissOnBackKeyListener();

    // consumes the back key so the dialog cannot be closed with it
    @Override  // android.content.DialogInterface$OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int defaultFlag = ExitDialog.DEFAULT_FLAG;
        // Returning true for key code 4 (back) consumes it. Every other key returns false and is
        // handled normally.
        return keyCode == 4;
    }
}
