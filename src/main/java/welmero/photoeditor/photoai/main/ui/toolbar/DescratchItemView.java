/*
 * A toolbar item view built with no attributes or style, whose getEditBarsType returns
 * EditBarType.Descratch.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;

public class DescratchItemView extends BaseItemView {
    public DescratchItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public EditBarType getEditBarsType() {
        return EditBarType.Descratch;
    }

}
