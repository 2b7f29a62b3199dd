/*
 * Reacts to the remove screen's interstitial ad. Showing the ad does nothing, and any result, true
 * or false, launches MainActivity from the remove screen.
 */
package app.edit.callback;

import android.app.Activity;
import android.content.Intent;

import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public class RemoveAdCallback implements InterstitialAdHelper.InterstitialCallback {

    public final EditRemoveActivity removeActivity;

    public RemoveAdCallback(EditRemoveActivity activity) {
        this.removeActivity = activity;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onResult(boolean result) {
        Activity activity = this.removeActivity;
        app.common.Logger logger = EditRemoveActivity.logger;
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added to the launch, and the remove screen itself is not
        // finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
