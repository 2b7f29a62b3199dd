/*
 * Keeps the enhance screen's split line in step with the outer layer. Each reported position is
 * stored on the activity and, when a bitmap layer view exists, passed to it.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.OuterLayerView;

public final class EnhanceCenterLineListener implements OuterLayerView.OnCenterChangedListener {

    public final EditEnhanceActivity activity;

    public EnhanceCenterLineListener(EditEnhanceActivity enhanceActivity) {
        this.activity = enhanceActivity;
    }

    @Override
    public final void onCenterChanged(float position) {
        EditBaseActivity baseActivity = this.activity;
        // The position is stored before the null check, so it is kept even when bitmapLayerView is
        // null.
        baseActivity.centerLinePosition = position;
        BitmapLayerView layerView = baseActivity.bitmapLayerView;
        if (layerView != null) {
            layerView.setCenterLinePosition(position);
        }
    }
}
