/*
 * Immutable pair of an edit bar type and the view that stands for it.
 */
package app.ui.editbar;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class EditBarItem {
    public final EditBarType type;
    public final View view;

    public EditBarItem(EditBarType type, View view) {
        this.type = type;
        this.view = view;
    }
}
