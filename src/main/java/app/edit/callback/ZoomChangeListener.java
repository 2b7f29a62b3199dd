package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.ZoomLayout;

public final class ZoomChangeListener implements ZoomLayout.OnZoomChangeListener {

    public final EditPhotoActivity activity;

    public ZoomChangeListener(EditPhotoActivity editPhotoActivity) {
        activity = editPhotoActivity;
    }

    @Override
    public final void onZoomChanged(float scale, float translationX) {
        // scale goes to setScale and translationX to setScrollX. Nothing happens until the layer
        // view exists, and the center line is reapplied after both change.
        EditBaseActivity activity = this.activity;
        BitmapLayerView bitmapLayerView = activity.bitmapLayerView;
        if (bitmapLayerView != null) {
            bitmapLayerView.setScale(scale);
            activity.bitmapLayerView.setScrollX(translationX);
            activity.bitmapLayerView.setCenterLinePosition(activity.centerLinePosition);
        }
    }
}
