/*
 * Dismisses the photo-source dialog when its close icon is tapped, with no other effect.
 */
package result.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final TakenPhotoDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CloseClickListener(TakenPhotoDialog takenPhotoDialog) {
        this.dialog = takenPhotoDialog;
    }
}
