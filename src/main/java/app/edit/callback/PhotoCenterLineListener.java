/*
 * Mirrors a moving center line on the edit photo screen. Each new position is saved on the
 * activity and, if a bitmap layer view exists, forwarded to it.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.OuterLayerView;

public final class PhotoCenterLineListener implements OuterLayerView.OnCenterChangedListener {

    public final EditPhotoActivity activity;

    public PhotoCenterLineListener(EditPhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onCenterChanged(float position) {
        EditBaseActivity baseActivity = this.activity;
        // The position is saved even when bitmapLayerView is null, so the activity still holds the
        // latest value.
        baseActivity.centerLinePosition = position;
        BitmapLayerView layerView = baseActivity.bitmapLayerView;
        if (layerView != null) {
            layerView.setCenterLinePosition(position);
        }
    }
}
