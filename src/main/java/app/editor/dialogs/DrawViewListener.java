/*
 * Implements the draw view touch listener type around the remove fragment; it declares no methods
 * of its own.
 */
package app.editor.dialogs;

import welmero.photoeditor.photoai.main.ui.view.DrawView;

public final class DrawViewListener implements DrawView.TouchListener {
    public final RemoveFragment fragment;

    public DrawViewListener(RemoveFragment removeFragment) {
        this.fragment = removeFragment;
    }

}
