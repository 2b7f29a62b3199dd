/*
 * Stateless interstitial callback shared through a single static instance. It logs when the
 * result-screen ad closes and hands onAdShowed to CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class ResultAdCloseListener implements InterstitialAdHelper.InterstitialCallback {
    public static final ResultAdCloseListener instance = new ResultAdCloseListener();

    @Override
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }

    @Override
    public final void onResult(boolean isAdShowedSuccess) {
        // The same line is logged whether or not the ad was shown.
        EditBaseActivity.logger2.info("===> onResultImageSuccess inters ads close");
    }
}
