package app.edit.callback;

import app.ads.dialog.InterstitialAdHelper;
import app.ui.dialog2.BackToEditDialog;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Listener for the back-to-edit dialog. Confirming opens the save result screen, and going back
 * returns home.
 */
public class SaveResultCallback implements BackToEditDialog.Listener {
    public final EditBaseActivity activity;

    public SaveResultCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveConfirmed() {
        // The result screen opens on every path. With an ad, both the closed and the shown
        // callbacks open it; without one, it opens at once.
        if (InterstitialAdHelper.canShowAd(activity, "I_ResultReturnEdit")) {
            InterstitialAdHelper.showAd(activity, "I_ResultReturnEdit",
                    new InterstitialAdHelper.InterstitialCallback() {
                        @Override
                        public void onResult(boolean isShowSuccess) {
                            activity.showFragment("SaveResultFragment");
                        }
                        @Override
                        public void onAdShowed() {
                            activity.showFragment("SaveResultFragment");
                        }
                    }
            );
        } else {
            activity.showFragment("SaveResultFragment");
        }
    }

    @Override
    public void onSaveBack() {
        activity.returnHome();
    }

}
