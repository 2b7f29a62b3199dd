/*
 * Dismisses the crop dialog when its back control is tapped, then records a close analytics event.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class CloseCropClickListener implements View.OnClickListener {
    public final CropImageFragment fragment;

    public CloseCropClickListener(CropImageFragment cropImageFragment) {
        this.fragment = cropImageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
        EasyTracker.getInstance().trackEvent("CLK_CloseCropPhoto", null);
    }
}
