/*
 * Handles interstitial events on the edit screen. A shown ad switches the processing dialog to its
 * uploading state if that dialog exists, and both events are logged.
 */
package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class EnterAdCallback implements InterstitialAdHelper.InterstitialCallback {
    public final EditBaseActivity activity;

    public EnterAdCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // Closing the ad only logs, whether or not it was shown.
        EditBaseActivity.logger2.debug("==> interstitial ads closed isShowSuccess:" + success);
    }
    @Override
    public void onAdShowed() {
        if (activity.processingFragment != null) {
            activity.processingFragment.showUploading(true);
        }
        EditBaseActivity.logger2.debug("==> interstitial ads shown");
    }
}
