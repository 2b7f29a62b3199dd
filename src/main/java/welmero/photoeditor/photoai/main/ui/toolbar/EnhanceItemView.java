/*
 * A toolbar item view built with no attributes or style, whose getEditBarsType returns
 * EditBarType.Enhance.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;

public class EnhanceItemView extends BaseItemView {
    public EnhanceItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public EditBarType getEditBarsType() {
        return EditBarType.Enhance;
    }
}
