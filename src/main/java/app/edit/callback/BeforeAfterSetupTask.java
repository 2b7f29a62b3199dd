/*
 * Refreshes the before/after comparison view by resizing the bitmap layer and then loading the
 * original and result bitmaps into it.
 */
package app.edit.callback;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity.EditCallbackImpl;

public final class BeforeAfterSetupTask implements Runnable {
    public final EditCallbackImpl adapter;

    public BeforeAfterSetupTask(EditCallbackImpl adapterImpl) {
        this.adapter = adapterImpl;
    }

    @Override
    public final void run() {
        EditCallbackImpl adapter = this.adapter;
        EditBaseActivity activity = adapter.activity;
        Logger logger = EditBaseActivity.logger2;
        // Resizing comes first so the bitmaps are set on the layer at its new size. With no
        // original bitmap only the resize happens, and the result bitmap is passed as is.
        activity.resizeBitmapLayer();
        if (adapter.activity.originalBitmap != null) {
            adapter.activity.bitmapLayerView.setBeforeBitmap(adapter.activity.originalBitmap);
            adapter.activity.bitmapLayerView.setAfterBitmap(adapter.activity.resultBitmap);
        }
    }
}
