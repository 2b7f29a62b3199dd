/*
 * Decides what the landing screen does when its animation ends, and does nothing if the activity
 * is finishing. A recorded launch or a ready remote config goes straight to the main screen.
 * Otherwise it builds a countdown, shows the wait layout and starts the countdown. Each tick moves
 * the progress bar forward and may post CountdownFinishTask after 100 ms. onFinish fills the bar
 * and posts LandingHideRunnable after 100 ms.
 */
package app.edit.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.CountDownTimer;
import android.os.Handler;

import app.ads.core.AdManager;
import app.ads.dialog.InterstitialAdHelper;
import app.storage.prefs.PrefStore;
import welmero.photoeditor.photoai.main.ui.activity.LandingActivity;

public class LandingAnimatorListener extends AnimatorListenerAdapter {

    public final LandingActivity activity;

    public LandingAnimatorListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.activity.isFinishing()) {
            // Users with a recorded launch, or with the remote config ready, skip the wait
            // entirely.
            if (PrefStore.getLaunchTimes(this.activity) > 0 || LandingActivity.isRemoteConfigReady(this.activity)) {
                this.activity.startMainActivityAndFinish();
                // Returning here keeps the countdown from being built once the main screen has
                // been started.
                return;
            }
            this.activity.countDownTimer = new CountdownHolder(this, 7000, 300) {

                @Override
                public void onFinish() {
                    LandingActivity.logger.debug("onFinish");
                    activity.horizontalProgressBar.setProgress(100);
                    new Handler().postDelayed(new LandingHideRunnable(this), 100);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    LandingActivity.logger.debug("onTick");
                    LandingActivity.logger.debug("millisUntilFinished" + millisUntilFinished);
                    // A tick adds 3 while millisUntilFinished is at most 7000 and 5 otherwise.
                    // progress is a running field, so from 0, three ticks of 3 reach 9.
                    if (millisUntilFinished <= 7000) {
                        LandingActivity landingActivity = activity;
                        landingActivity.horizontalProgressBar.setProgress(landingActivity.progress += 3);
                    } else {
                        LandingActivity landingActivity2 = activity;
                        landingActivity2.horizontalProgressBar.setProgress(landingActivity2.progress += 5);
                    }
                    // With the remote config ready, a ready interstitial and rewarded ad fill the
                    // bar and end the wait early, after 100 ms.
                    if (LandingActivity.isRemoteConfigReady(activity) && InterstitialAdHelper.isAdReady() && AdManager.getInstance().isRewardedReady()) {
                        activity.horizontalProgressBar.setProgress(100);
                        LandingActivity.logger.debug("isAdLoaded");
                        new Handler().postDelayed(new CountdownFinishTask(this), 100);
                    }
                }
            };
            // 0 is View.VISIBLE, and the wait layout is shown before the countdown starts.
            this.activity.layoutWaitLoading.setVisibility(0);
            this.activity.countDownTimer.start();
        }
    }
}
