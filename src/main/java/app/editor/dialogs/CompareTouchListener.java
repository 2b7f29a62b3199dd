/*
 * Press-and-hold compare for EnhanceDialog: while a finger is down the image view shows
 * originalBitmap, and on release it shows enhancedBitmap again.
 */
package app.editor.dialogs;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EnhanceDialog enhanceDialog;

    public CompareTouchListener(EnhanceDialog enhanceDialog) {
        this.enhanceDialog = enhanceDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EnhanceDialog enhanceDialog = this.enhanceDialog;
        Objects.requireNonNull(enhanceDialog);
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions change nothing. Returning true
        // consumes the gesture so the up event is delivered here.
        if (motionEvent.getAction() == 0) {
            enhanceDialog.imageView.setImageBitmap(enhanceDialog.originalBitmap);
        } else if (motionEvent.getAction() == 1) {
            enhanceDialog.imageView.setImageBitmap(enhanceDialog.enhancedBitmap);
        }
        return true;
    }
}
