/*
 * Holds the old-photo features activity for the feature listener role; the class declares no
 * methods besides its constructor.
 */
package app.edit.callback;

import app.ui.adapter.OldPhotoFeatureAdapter;

import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;

public class OldPhotoCallbackAdapter implements OldPhotoFeatureAdapter.OldPhotoFeatureListener {
    public final OldPhotoFeaturesActivity activity;

    public OldPhotoCallbackAdapter(OldPhotoFeaturesActivity activity) {
        this.activity = activity;
    }

}
