package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so the dialog cannot be dismissed with it.
 */
public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public static final BackKeyBlocker INSTANCE = new BackKeyBlocker();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes only the back key. Every other key returns false and is passed
        // on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
