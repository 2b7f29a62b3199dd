/*
 * Opens the crop dialog for the animate editor, passing the activity's image path and demo flag as
 * arguments and wiring the crop result to an AnimateCallback.
 */
package app.edit.callback;

import android.os.Bundle;
import android.view.View;

import app.analytics.EasyTracker;
import app.editor.dialogs.CropImageFragment;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class CropClickListener implements View.OnClickListener {
    public final EditAnimateActivity activity;

    public CropClickListener(EditAnimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditAnimateActivity act = activity;
        String imagePath = act.imageUrl;
        boolean isDemo = act.isDemoRequest;
        Bundle bundle = new Bundle();
        bundle.putString("image_url", imagePath);
        bundle.putBoolean("image_is_demo", isDemo);
        CropImageFragment fragment = new CropImageFragment();
        fragment.setArguments(bundle);
        // The fragment is shown under the tag CropFragment, and its result listener is attached
        // afterwards, still within this click handler.
        fragment.showSafely(act, "CropFragment");
        fragment.resultListener = new AnimateCallback(act);
        // Track user interaction for analytics
        EasyTracker.getInstance().trackEvent("CLK_CropPhoto", null);
    }
}
