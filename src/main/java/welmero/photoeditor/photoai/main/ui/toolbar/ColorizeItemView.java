/*
 * A toolbar item view built with no attributes or style, whose getEditBarsType returns
 * EditBarType.Colorize.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;

public class ColorizeItemView extends BaseItemView {
    public ColorizeItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public EditBarType getEditBarsType() {
        return EditBarType.Colorize;
    }
}
