package app.edit.callback;

import java.util.HashMap;

import app.ads.dialog.InterstitialAdHelper;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class RewardAdsTask implements Runnable {
    public final EditAnimateActivity activity;

    public RewardAdsTask(EditAnimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditAnimateActivity act = activity;
        if (act.rewardActivity.isRewardReady()) {
            // The ad scene is set before the reward video starts, so its outcome reaches onAnimateResult.
            act.adScene = "animate_processing";
            act.showRewardVideo();

            EasyTracker.getInstance().trackEvent("ACT_ShowRewardAds", new HashMap<String, Object>() {
                {
                    put("function", EditBarType.Animate.name());
                    put("target", "view");
                }
            });
        } else {
            // Reward ads not loaded, fall back to an interstitial
            EasyTracker.getInstance().trackEvent("ACT_RewardAdsNotLoaded", new HashMap<String, Object>() {
                {
                    put("function", EditBarType.Animate.name());
                    put("target", "view");
                }
            });
            // The interstitial shows only when canShowAd allows this placement.
            // Otherwise nothing is shown, and the ad scene is not changed.
            String intType = "I_UnlockAnimate";
            if (InterstitialAdHelper.canShowAd(act, intType)) {
                EditAnimateActivity.LOG.debug("==> interstitial ads has loaded");
                InterstitialAdHelper.showAd(act,
                        intType, new AnimateAdListener(act));
            } else {
                EditAnimateActivity.LOG.debug("==> interstitial ads loaded failed");
            }
        }
    }
}
