/*
 * Tap handler that forwards every click to the remove fragment's showTutorial with false.
 */
package app.editor.dialogs;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final RemoveFragment fragment;

    public EditClickListener(RemoveFragment removeFragment) {
        this.fragment = removeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showTutorial(false);
    }
}
