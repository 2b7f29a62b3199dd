/*
 * On click, opens CropImageFragment for the edit dialog's current image, passing the path and the
 * demo flag as arguments. It routes the crop result back through ResultDispatchListener and logs
 * the tap.
 */
package app.editor.dialogs;

import android.os.Bundle;
import android.view.View;

import app.analytics.EasyTracker;

public final class CropClickListener implements View.OnClickListener {
    public final EditProgressDialog2 fragment;

    public CropClickListener(EditProgressDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String imagePath = fragment.pendingText;
        boolean isDemo = fragment.adEnabled;
        Bundle bundle = new Bundle();
        // pendingText goes in as image_url and adEnabled as image_is_demo.
        bundle.putString("image_url", imagePath);
        bundle.putBoolean("image_is_demo", isDemo);
        CropImageFragment cropImageFragment = new CropImageFragment();
        cropImageFragment.setArguments(bundle);
        cropImageFragment.showSafely(fragment.getActivity(), "CropFragment");
        // The result listener is attached to the new fragment right after it is shown, and it
        // points back at the same edit dialog.
        cropImageFragment.resultListener = new ResultDispatchListener(fragment);
        EasyTracker.getInstance().trackEvent("CLK_CropPhoto", null);
    }
}
