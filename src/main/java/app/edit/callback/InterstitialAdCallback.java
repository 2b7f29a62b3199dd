/*
 * Handles interstitial events on the edit screen. Closing the ad logs its outcome and shows the
 * saving loading state, and a shown ad is only logged.
 */
package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class InterstitialAdCallback implements InterstitialAdHelper.InterstitialCallback {
    public final EditBaseActivity activity;

    public InterstitialAdCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        EditBaseActivity.logger2.debug("==> interstitial ads closed isShowSuccess:" + success);
        // Saving loading appears even when the ad failed to show.
        activity.showSavingLoading();
    }
    @Override
    public void onAdShowed() {
        EditBaseActivity.logger2.debug("==> interstitial ads shown");
    }
}
