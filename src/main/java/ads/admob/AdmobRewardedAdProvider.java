/*
 * Loads and shows AdMob rewarded ads for the configured ad unit. The loaded ad is held in
 * rewardedAd and an in-flight flag in loading. loadAd, resume and the end of each show all go
 * through loadRewarded, whose guards drop the request unless config, ad unit, foreground state,
 * license, ads setting and a held activity allow it. RetryHandler gets the load result: a success
 * stores the ad, and a failure hands a retry to retryPolicy. show checks the placement gate and
 * readiness, then sets per-show callbacks that clear rewardedAd and start the next load.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velvotra.core.AdsAppStateController;

import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.core.AdRetryHelper;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.billing.LicenseChecker;
import app.common.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps at most one loaded AdMob rewarded ad. The caller hears of the reward (onUserEarnedReward)
 * before the close, and only when the user earned it.
 */
public class AdmobRewardedAdProvider implements AdManager.RewardedPresenter {
    public static final Logger LOG = new Logger("AdmobRewardedAdProvider");

    /**
     * The application context is stored, so holding this provider does not keep an activity alive.
     */
    public final Context context;
    public final CallbackDispatcher callbackDispatcher;
    public final AdManager adManager;
    public final AdRetryHelper retryPolicy = new AdRetryHelper();
    /**
     * True from the RewardedAd.load call until RetryHandler hears back; while it is set,
     * loadRewarded refuses to start a second request.
     */
    public boolean loading = false;
    public RewardedAd rewardedAd;

    public AdmobRewardedAdProvider(Context context, CallbackDispatcher callbackDispatcher) {
        this.context = context.getApplicationContext();
        this.callbackDispatcher = callbackDispatcher;
        this.adManager = AdManager.getInstance();
    }

    @Override
    public void pause() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry count is reset; a request already in flight still completes and stores
        // its ad in onAdLoaded.
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");
        // Nothing is loaded while an ad is already held, and loadRewarded would skip it anyway
        // through isReady.
        if (rewardedAd == null) {
            loadRewarded(true);
        }
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null;
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @NonNull AdManager.RewardedCallback callback) {
        // Both refusals report onAdFailedToShow and nothing else, so the caller gets no onAdClosed
        // for a show that never started.
        if (!AdDirector.canShowAd(((BackToFrontAdGate) adManager.adPlacementChecker).application, AdType.RewardedVideo, scene)) {
            LOG.debug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }
        if (!isReady()) {
            LOG.error("Rewarded Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        // The local copy keeps the callbacks and the show bound to this ad, since rewardedAd is
        // nulled inside those callbacks.
        RewardedAd ad = rewardedAd;
        // This per-show flag goes to the reward listener given to ad.show and is read only at
        // dismissal, so the reward is reported at most once.
        AtomicBoolean rewardEarned = new AtomicBoolean(false);
        ad.setOnPaidEventListener(new RewardedPaidEventListener(this, ad, scene));
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("The ad was shown.");
                // Clearing the field here makes isReady false while the ad is on screen, so a
                // second show call fails at once; the next load waits for dismissal or failure.
                rewardedAd = null;
                callback.onAdShowed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOG.error("The ad failed to show, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
                rewardedAd = null;
                callback.onAdFailedToShow();
                // Passes false, so a show failure keeps the retry count, unlike the reload after a
                // dismissal.
                loadRewarded(false);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("The ad was dismissed, reward earned: " + rewardEarned.get());
                rewardedAd = null;
                if (rewardEarned.get()) {
                    callback.onUserEarnedReward();
                    // Besides the caller, every dispatcher listener hears of the earned reward
                    // together with the scene.
                    callbackDispatcher.dispatchAll(new ConfigStringCallback(scene));
                }
                callback.onAdClosed();
                // rewardedAd was nulled above, so the isReady guard in loadRewarded lets this load
                // through.
                loadRewarded(true);
            }
        });
        ad.show(activity, new RewardEarnedListener(rewardEarned));
    }

    @Override
    public void loadAd() {
        loadRewarded(true);
    }

    /**
     * Same guards as the interstitial loader; a retry passes false so its backoff keeps growing.
     */
    public final void loadRewarded(boolean resetRetry) {
        // For example, loadAd passes true and starts from a count of zero, while a show failure
        // passes false and keeps the count it had.
        if (resetRetry) {
            retryPolicy.reset();
        }
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.config;
        // With no config yet there is no log and no load; a later loadAd or resume has to try
        // again.
        if (config == null) {
            return;
        }
        String adUnitId = config.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }
        if (isReady() || loading) {
            LOG.debug("Skip loading, already loaded or loading");
            return;
        }
        if (!AdsAppStateController.isAppForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        // Licensed users and users with ads switched off never get a request.
        if (LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                || !AdConfigPrefs.isAdsEnabled(((BackToFrontAdGate) adManager.adPlacementChecker).application)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        // Set before the request is made, so a call that arrives while it is in flight stops at
        // the loading guard above.
        loading = true;
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RetryHandler());
    }

    /**
     * Load callback of one request; a failed load schedules its retry through this handler.
     */
    public class RetryHandler extends RewardedAdLoadCallback {
        /**
         * Exposes the enclosing provider to code that holds only this handler.
         */
        public final AdmobRewardedAdProvider provider = AdmobRewardedAdProvider.this;

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            LOG.debug("==> onAdLoaded");
            // Storing the ad makes isReady true, and the retry count restarts so that a later
            // failure begins from zero.
            rewardedAd = ad;
            loading = false;
            retryPolicy.reset();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            LOG.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage() + ", retried: " + retryPolicy.retryCount, null);
            // Clearing loading first lets the scheduled retry pass the in-flight guard; the retry
            // callback is built from this handler.
            loading = false;
            retryPolicy.scheduleRetry(new NativeRetryCallback(this));
        }
    }
}
