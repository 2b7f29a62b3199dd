/*
 * Makes a view act as a back button for the old-photo features screen. Its clicks are routed to
 * the activity's onBackPressed, so any back handling defined there applies as well.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;

public final class OldPhotoBackClickListener implements View.OnClickListener {
    public final OldPhotoFeaturesActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public OldPhotoBackClickListener(OldPhotoFeaturesActivity oldPhotoFeaturesActivity) {
        this.activity = oldPhotoFeaturesActivity;
    }
}
