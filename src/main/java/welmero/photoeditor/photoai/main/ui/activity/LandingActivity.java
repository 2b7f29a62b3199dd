/*
 * Runs the launch screen: it either leaves room for an app-open ad or plays a short intro
 * animation, and then sends the user to the first-start screen or the main screen. The base class
 * drives the ad side through getPlacementName, shouldShowAd and the two ad callbacks, and each of
 * those callbacks can end in startMainActivityAndFinish. onCreate builds the views and window
 * styling that onResume later relies on. onResume picks the path from shouldShowAd, and on the
 * no-ad path it starts the animation once, with LandingAnimatorListener attached to it.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.velvotra.director.BaseAppOpenLandingActivity;
import com.luck.picture.lib.R;

import app.foregroundservice.ActivityNavigator;
import app.common.Logger;
import app.config.RemoteConfig;
import license.LicenseManager2;

import app.storage.prefs.PrefStore;
import app.edit.callback.LandingAnimatorListener;
import app.util.ScreenUtils2;

import welmero.photoeditor.photoai.main.ui.view.MyHorizontalProgressBar;

public class LandingActivity extends BaseAppOpenLandingActivity {

    /**
     * Set on the first onResume that takes the no-ad path, so later resumes of this instance do
     * not restart the intro animation.
     */
    public boolean animationStarted = false;
    /**
     * Nothing in this class assigns this, but onDestroy cancels it whenever it is non-null.
     */
    public CountDownTimer countDownTimer;

    public static final Logger logger = Logger.forClass(LandingActivity.class);

    /**
     * Starting value for the horizontal bar, whose maximum onCreate sets to 100, so the bar begins
     * at 1 of 100.
     */
    public int progress = 1;

    public RelativeLayout layoutWaitLoading;
    public MyHorizontalProgressBar horizontalProgressBar;

    public TextView loadingText;

    @Override
    public String getPlacementName() {
        return "O_AppStart";
    }

    @Override
    public void onFailedToShowAppOpenAds() {
        logger.debug("onFailedToShowAppOpenAds");
        // The failure only navigates when an ad was expected; when shouldShowAd is false this
        // callback does nothing, and onResume runs the animation path instead.
        if (shouldShowAd()) {
            startMainActivityAndFinish();
        }
    }

    @Override
    public void onAppOpenAdsClosed() {
        logger.debug("onAppOpenAdsClosed startMainActivityAndFinishSelf");
        // Unlike the failure callback, closing the ad navigates with no further check.
        startMainActivityAndFinish();
    }

    @Override
    public boolean shouldShowAd() {
        // The ad is wanted only from the second launch on, and only without a license. For
        // example, a launch count of 0 gives false, while a count of 3 with no license gives true.
        return PrefStore.getLaunchTimes(this) > 0 && !LicenseManager2.getInstance(this).isLicensed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.activity_landing);
        layoutWaitLoading = this.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.layout_wait_loading);
        layoutWaitLoading.setVisibility(View.VISIBLE);
        loadingText = this.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_loading);
        // The loading tip is made visible only on a first install; otherwise it keeps whatever
        // visibility the layout gives it.
        if (PrefStore.getIsFirstInstall(this)) {
            loadingText.setVisibility(View.VISIBLE);
        }

        horizontalProgressBar = this.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.horizontal_progress_bar);
        horizontalProgressBar.setMax(100);
        horizontalProgressBar.setProgress(progress);

        // 判断是否开启推送，没有开启则创建默认通道
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Notification channels exist only on API 26 and above, so older devices skip this
            // block entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // Creates a silent channel with sound and vibration turned off; creating it
                    // again with the same id on a later launch does not add a second channel.
                    String id = "toolbar";
                    CharSequence name = "toolbar";

                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                    notificationChannel.setSound(null, null);
                    notificationChannel.enableVibration(false);

                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }

        //状态栏黑色
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        ActivityNavigator.setLightStatusBar(getWindow(), true);

        // setSystemUiVisibility replaces the whole flag set, so after this call the
        // light-status-bar flag is the only one set on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ScreenUtils2.setupWindow(this);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so a pending timer cannot tick into a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shouldShowAd()) {
            if (!animationStarted) {
                animationStarted = true;

                ProgressBar pbWaitFirebaseConfig = this.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.pb_wait_firebase_config);

                loadingText.setText(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.tv_init_landing_tip);
                // A count above 0 with shouldShowAd false means the user is licensed, so they see
                // the spinner; a first launch (count 0) sees the horizontal bar instead.
                if (PrefStore.getLaunchTimes(this) > 0) {
                    pbWaitFirebaseConfig.setVisibility(View.VISIBLE);
                    horizontalProgressBar.setVisibility(View.GONE);
                } else{
                    loadingText.setText(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.tv_init_landing_tip);
                    pbWaitFirebaseConfig.setVisibility(View.GONE);
                    horizontalProgressBar.setVisibility(View.VISIBLE);
                }

                View animView1 = findViewById(R.id.iv_icon);
                View animView2 = findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_title);
                View animView3 = findViewById(R.id.tv_subtitle);

                // The views start hidden (and the title shifted 200 px down) so they do not show
                // in their final state before the animators run.
                animView1.setAlpha(0);
                animView2.setTranslationY(200);
                animView2.setAlpha(0);
                animView3.setAlpha(0);

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animView1, View.ALPHA, 0f, 1f);
                objectAnimator.setDuration(1000);

                ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(animView2, View.TRANSLATION_Y, 200f, 0f);
                alphaAnimator1.setDuration(1000);

                alphaAnimator1.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator alphaAnimator11 = ObjectAnimator.ofFloat(animView2, View.ALPHA, 0f, 1f);
                alphaAnimator11.setDuration(1000);
                alphaAnimator11.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(animView3, View.TRANSLATION_Y, 200f, 0f);
                alphaAnimator2.setDuration(1000);
                alphaAnimator2.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator alphaAnimator21 = ObjectAnimator.ofFloat(animView3, View.ALPHA, 0f, 1f);
                alphaAnimator21.setDuration(1000);
                alphaAnimator21.setInterpolator(new DecelerateInterpolator());

                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(alphaAnimator1, alphaAnimator11);

                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(alphaAnimator2, alphaAnimator21);

                AnimatorSet animatorSet3 = new AnimatorSet();
                // The steps play one after another, each lasting 1000 ms: the icon fades in from 0
                // to 1000 ms, the title slides up 200 px and fades in from 1000 to 2000 ms, and
                // the subtitle does the same from 2000 to 3000 ms, for 3000 ms in total.
                animatorSet3.playSequentially(objectAnimator, animatorSet1, animatorSet2);

                AnimatorSet animatorSet4 = new AnimatorSet();
                animatorSet4.playTogether(animatorSet3);
                // This set wraps the whole sequence, and it is the one that carries the landing
                // listener.
                animatorSet4.addListener(new LandingAnimatorListener(this));
                animatorSet4.start();

            }
        } else {
            // Ad path: the progress bar is hidden and only a loading label is shown while the base
            // class handles the ad.
            horizontalProgressBar.setVisibility(View.GONE);
            loadingText.setText(R.string.loading);
        }
    }

    public final void startMainActivityAndFinish() {
        // On a first install the task is cleared and FirstStartActivity becomes its root, with no
        // custom transition; otherwise MainActivity opens on top, with a fade transition.
        if (PrefStore.getIsFirstInstall(this)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this, FirstStartActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Finishing here means Back from the next screen never returns to the launch screen.
        finish();
    }

    // True when the remote config version id is a number greater than 1
    public static boolean isRemoteConfigReady(LandingActivity activity) {
        String s = RemoteConfig.getInstance().getVersionId();
        // A null id gives false, and an id that is not numeric makes parseInt throw
        // NumberFormatException. For example, "2" gives true and "1" gives false.
        return s != null && Integer.parseInt(s) > 1;
    }
}
