/*
 * Receives interstitial ad events for AiAvatarActivity and records on the activity that an ad was
 * shown. onAdShowed only hands this callback to CallbackUtils.ignoreCallback; the activity's
 * exitAdShown flag changes only in onResult.
 */
package app.ui.avatar.listener;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class AdShowedCallback implements InterstitialAdHelper.InterstitialCallback {
    /**
     * Activity whose exitAdShown flag onResult writes; held for as long as this callback lives.
     */
    public final AiAvatarActivity activity;

    public AdShowedCallback(AiAvatarActivity aiAvatarActivity) {
        this.activity = aiAvatarActivity;
    }

    @Override // app.ads.dialog.InterstitialAdHelper.InterstitialCallback
    public void onAdShowed() {
        CallbackUtils.ignoreCallback(this);
    }

    @Override // app.ads.dialog.InterstitialAdHelper.InterstitialCallback
    public final void onResult(boolean isShowSuccess) {
        AiAvatarActivity activity = this.activity;
        // Only a successful show sets exitAdShown. A failed show leaves the previous value unchanged.
        if (isShowSuccess) {
            activity.exitAdShown = true;
        }
    }
}
