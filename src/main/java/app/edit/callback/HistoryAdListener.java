/*
 * Interstitial callback for HistoryListActivity that sets the exit flag when the ad was shown.
 * onAdShowed hands itself to CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class HistoryAdListener implements InterstitialAdHelper.InterstitialCallback {

    public final HistoryListActivity activity;

    @Override
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }

    public HistoryAdListener(HistoryListActivity historyListActivity) {
        this.activity = historyListActivity;
    }

    @Override
    public final void onResult(boolean isAdShowedSuccess) {
        HistoryListActivity historyListActivity = this.activity;
        // A false result leaves isExiting unchanged rather than resetting it.
        if (isAdShowedSuccess) {
            historyListActivity.isExiting = true;
        }
    }
}
