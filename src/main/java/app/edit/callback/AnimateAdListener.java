/*
 * Interstitial callback for the animate editor that only writes debug log lines when the ad is
 * shown or closed; the activity passed to the constructor is not kept.
 */
package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public class AnimateAdListener implements InterstitialAdHelper.InterstitialCallback {
    public AnimateAdListener(EditAnimateActivity activity) {

    }

    @Override
    public void onResult(boolean isShowSuccess) {
        EditAnimateActivity.LOG.debug("==> interstitial ads closed isShowSuccess:" + isShowSuccess);
    }

    @Override
    public void onAdShowed() {
        EditAnimateActivity.LOG.debug("==> interstitial ads shown");
    }
}
