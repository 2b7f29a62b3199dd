/*
 * A toolbar item view built with no attributes or style, whose getEditBarsType returns
 * EditBarType.Remove.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;

public class RemoveItemView extends BaseItemView {
    public RemoveItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public EditBarType getEditBarsType() {
        return EditBarType.Remove;
    }
}
