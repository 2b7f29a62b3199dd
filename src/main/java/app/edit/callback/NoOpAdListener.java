/*
 * Interstitial callback that does nothing with the result; onAdShowed hands itself to
 * CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;

public class NoOpAdListener implements InterstitialAdHelper.InterstitialCallback {

    public NoOpAdListener(OldPhotoFeaturesActivity oldPhotoFeaturesActivity) {
    }

    @Override
    public void onResult(boolean isAdShowedSuccess) {
    }

    @Override
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }
}
