package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;
import app.ui.dialog2.BackToEditDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Listener for the back-to-edit dialog. Confirming closes the save result screen, back to the
 * editor, and going back returns home.
 */
public class SaveResultCallback implements BackToEditDialog.Callback {
    public final EditBaseActivity activity;

    public SaveResultCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        // The result screen closes on every path. With an ad, both the closed and the shown
        // callbacks close it; without one, it closes at once.
        if (InterstitialAdHelper.canShowAd(activity, "I_ResultReturnEdit")) {
            InterstitialAdHelper.showAd(activity, "I_ResultReturnEdit",
                    new InterstitialAdHelper.InterstitialCallback() {
                        @Override
                        public void onResult(boolean isShowSuccess) {
                            activity.dismissFragment("SaveResultFragment");
                        }
                        @Override
                        public void onAdShowed() {
                            activity.dismissFragment("SaveResultFragment");
                        }
                    }
            );
        } else {
            activity.dismissFragment("SaveResultFragment");
        }
    }

    @Override
    public void onNegativeClick() {
        activity.returnHome();
    }

}
