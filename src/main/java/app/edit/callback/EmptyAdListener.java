/*
 * Interstitial ad callback whose methods all do nothing, for callers that need no reaction to an
 * ad. The activity passed to the constructor is not kept.
 */
package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EmptyAdListener implements InterstitialAdHelper.InterstitialCallback {
    @Override
    public void onAdShowed() {
    }

    public EmptyAdListener(EditRemoveActivity editRemoveActivity) {
    }

    @Override
    public void onResult(boolean isAdShowedSuccess) {
    }
}
