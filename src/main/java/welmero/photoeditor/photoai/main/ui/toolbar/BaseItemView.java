/*
 * Base FrameLayout for toolbar items; each subclass reports the EditBarType it stands for through
 * getEditBarsType.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseItemView extends FrameLayout {
    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract EditBarType getEditBarsType();
}
