/*
 * Click listener that sends the click to the activity's onBackPressed, so the view behaves like
 * the system back action.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ImagePreviewActivity;

public final class ImagePreviewBackListener implements View.OnClickListener {

    public final ImagePreviewActivity activity;

    public ImagePreviewBackListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
