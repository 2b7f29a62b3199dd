/*
 * Tap handler that calls the retain dialog fragment's showRetainDialog on every click.
 */
package app.editor.dialogs;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ProRetainDialogFragment fragment;

    public ToggleClickListener(ProRetainDialogFragment proRetainDialogFragment) {
        this.fragment = proRetainDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showRetainDialog();
    }
}
