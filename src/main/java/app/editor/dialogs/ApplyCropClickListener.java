/*
 * Handles a tap on the crop dialog's bottom bar by starting an asynchronous crop on the fragment's
 * crop view, then logging an apply analytics event.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class ApplyCropClickListener implements View.OnClickListener {
    public final CropImageFragment fragment;

    public ApplyCropClickListener(CropImageFragment cropImageFragment) {
        this.fragment = cropImageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.cropView.getCroppedImageAsync();
        EasyTracker.getInstance().trackEvent("CLK_ApplyCropPhoto", null);
    }
}
