/*
 * A toolbar item view built with no attributes or style, whose getEditBarsType returns
 * EditBarType.Beauty.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;

public class BeautyItemView extends BaseItemView {
    public BeautyItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public EditBarType getEditBarsType() {
        return EditBarType.Beauty;
    }
}
