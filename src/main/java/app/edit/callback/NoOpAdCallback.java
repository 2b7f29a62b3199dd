/*
 * Shared interstitial callback reached through its static instance. Closing the ad only writes a
 * debug log, and a shown ad passes the callback to CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class NoOpAdCallback implements InterstitialAdHelper.InterstitialCallback {
    /**
     * One instance serves every caller, which works because the class has no instance fields.
     */
    public static final NoOpAdCallback instance = new NoOpAdCallback();

    @Override
    public final void onResult(boolean isAdShowedSuccess) {
        int i = EditPhotoActivity.INIT_MODE;
        EditBaseActivity.logger2.debug("===> onResultImageSuccess inters ads close");
    }
    @Override
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }
}
