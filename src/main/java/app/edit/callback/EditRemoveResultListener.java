/*
 * Confirm-dialog callback for leaving the remove result. The positive choice dismisses
 * "SaveResultFragment", behind an interstitial ad when one may be shown. The negative choice
 * returns home and logs "CLK_BackToHomepage".
 */
package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;
import app.ui.dialog2.BackToEditDialog;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public class EditRemoveResultListener implements BackToEditDialog.Callback {
    public final EditRemoveActivity activity;

    public EditRemoveResultListener(EditRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        // When no ad can be shown, the fragment is dismissed at once; otherwise the dismissal runs
        // from the ad callback.
        if (InterstitialAdHelper.canShowAd(this.activity, "I_ResultReturnEdit")) {
            InterstitialAdHelper.showAd(this.activity, "I_ResultReturnEdit", new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onResult(boolean result) {
                    // Both ad callbacks dismiss the fragment, so it closes whether the ad reports
                    // a result or only reports being shown.
                    EditRemoveResultListener.this.activity.dismissFragment("SaveResultFragment");
                }

                @Override
                public void onAdShowed() {
                    EditRemoveResultListener.this.activity.dismissFragment("SaveResultFragment");
                }
            });
        } else {
            this.activity.dismissFragment("SaveResultFragment");
        }
    }

    @Override
    public void onNegativeClick() {
        EditRemoveActivity.returnHome(this.activity);
        EasyTracker.getInstance().trackEvent("CLK_BackToHomepage", null);
    }
}
