/*
 * Closes the video preview dialog when the view it is set on is clicked, doing nothing else.
 */
package app.editor.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final VideoPreviewFragment dialog;

    public DismissClickListener(VideoPreviewFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
