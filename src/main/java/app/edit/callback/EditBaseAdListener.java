/*
 * Shared, stateless interstitial callback used as one instance: onResult makes no use of the
 * outcome, and onAdShowed hands this callback to CallbackUtils.ignoreCallback.
 */
package app.edit.callback;

import app.ads.dialog.CallbackUtils;
import app.ads.dialog.InterstitialAdHelper;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class EditBaseAdListener implements InterstitialAdHelper.InterstitialCallback {
	public static final EditBaseAdListener instance = new EditBaseAdListener();

	@Override
	public final void onResult(boolean result) {
		Logger logger = EditBaseActivity.logger2;
	}

	@Override
	public void onAdShowed() {
		CallbackUtils.ignoreCallback(this);
	}
}
