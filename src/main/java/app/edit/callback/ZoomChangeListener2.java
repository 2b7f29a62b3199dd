/*
 * Zoom listener for the enhance editor that copies each scale and horizontal offset from
 * ZoomLayout onto the bitmap layer view.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.ZoomLayout;

public final class ZoomChangeListener2 implements ZoomLayout.OnZoomChangeListener {
    public final EditEnhanceActivity activity;

    public ZoomChangeListener2(EditEnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onZoomChanged(float scaleFactor, float translationX) {
        EditBaseActivity ref = activity;
        BitmapLayerView view = ref.bitmapLayerView;
        // Nothing is applied while the layer view is null. After scale and scroll, the center line
        // is set again from the activity's centerLinePosition.
        if (view != null) {
            view.setScale(scaleFactor);
            ref.bitmapLayerView.setScrollX(translationX);
            ref.bitmapLayerView.setCenterLinePosition(ref.centerLinePosition);
        }
    }
}
