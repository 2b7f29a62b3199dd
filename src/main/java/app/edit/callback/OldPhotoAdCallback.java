/*
 * Marks restoreExitShown on the old-photo features screen when the interstitial was shown. The
 * shown event itself is passed to CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import java.util.Objects;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;

public final class OldPhotoAdCallback implements InterstitialAdHelper.InterstitialCallback {
    public final OldPhotoFeaturesActivity activity;
    public OldPhotoAdCallback(OldPhotoFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isShowSuccess) {
        OldPhotoFeaturesActivity oldPhotoFeaturesActivity = this.activity;
        // A null activity fails here with NullPointerException. A failed show leaves
        // restoreExitShown unchanged rather than clearing it.
        Objects.requireNonNull(oldPhotoFeaturesActivity);
        if (isShowSuccess) {
            oldPhotoFeaturesActivity.restoreExitShown = true;
        }
    }
    @Override
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }
}
