/*
 * Loads and shows AppLovin MAX rewarded ads for the configured ad unit. doLoadAd runs the same
 * guard chain as the AdMob rewarded provider, then takes a MaxRewardedAd instance, attaches a load
 * listener and starts loading; a failure schedules doLoadAd again through retryPolicy. show
 * replaces that listener with per-show callbacks, tags the show with its scene, attaches a revenue
 * reporter and displays the ad. Hiding or a display failure drops the instance and starts a fresh
 * load.
 */
package ads.max.provider;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velvotra.core.AdsAppStateController;

import ads.admob.ConfigStringCallback;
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

/**
 * Keeps at most one MAX rewarded ad. The caller hears of the reward (onUserEarnedReward) before the
 * close, and only when the user earned it.
 */
public class MaxRewardedAdProvider implements AdManager.RewardedPresenter {
    public static final Logger logger = new Logger("MaxRewardedAdProvider");

    public final AdManager adManager;
    public final CallbackDispatcher adEventBus;
    public final AdRetryHelper retryPolicy = new AdRetryHelper();
    public boolean loading = false;
    /**
     * Assigned when a load starts, not when it finishes, so a non-null value alone does not mean
     * an ad is available.
     */
    public MaxRewardedAd rewardedAd;

    public MaxRewardedAdProvider(CallbackDispatcher adEventBus) {
        this.adEventBus = adEventBus;
        this.adManager = AdManager.getInstance();
    }

    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");
        // Because rewardedAd is set when a load starts, a held instance keeps resume from loading,
        // even one whose load failed.
        if (rewardedAd == null) {
            loadAd();
        }
    }

    @Override
    public boolean isReady() {
        // Both checks are needed: the field is non-null during a load and after a failed one, and
        // the SDK reports whether the ad actually loaded.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @NonNull AdManager.RewardedCallback callback) {
        if (!AdDirector.canShowAd(((BackToFrontAdGate) adManager.adPlacementChecker).application, AdType.RewardedVideo, scene)) {
            logger.info("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }
        if (!isReady()) {
            logger.error("Rewarded Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        // This replaces the load listener, so any load callback from here on falls to the empty
        // defaults in Listener and no longer touches loading or the retry count.
        rewardedAd.setListener(new Listener() {
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                logger.info("==> onAdDisplayed");
                callback.onAdShowed();
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                logger.info("==> onUserRewarded");
                callback.onUserEarnedReward();
                // As in the AdMob provider, every dispatcher listener also hears of the reward
                // together with the scene.
                adEventBus.dispatchAll(new ConfigStringCallback(scene));
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                logger.info("==> onAdHidden");
                callback.onAdClosed();
                // Nulled before loadAd, because doLoadAd puts the new instance into this field and
                // nulling it afterwards would drop that instance.
                rewardedAd = null;
                loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                logger.error("==> onAdDisplayFailed, errorCode: " + maxError.getCode(), null);
                // Unlike the AdMob provider, a display failure reloads through loadAd, which
                // resets the retry count.
                callback.onAdFailedToShow();
                rewardedAd = null;
                loadAd();
            }
        });
        // Attaches the scene to this show through the SDK's local extra parameters.
        rewardedAd.setLocalExtraParameter("scene", scene);
        // The lambda captures this show's activity and scene, so the revenue is reported against
        // them.
        rewardedAd.setRevenueListener(maxAd -> MaxIlrdReportHelper.reportIlrd(activity, AdType.RewardedVideo, maxAd, scene, adEventBus));
        rewardedAd.showAd();
    }

    @Override
    public void loadAd() {
        // Outside calls, such as the reload after a hide or on resume, start from a retry count of
        // zero.
        retryPolicy.reset();
        doLoadAd();
    }

    /**
     * Same guards as the interstitial loader; a retry comes back here without resetting the count.
     */
    public final void doLoadAd() {
        logger.info("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.config;
        // Without config the call returns silently; each of the other skips below is logged.
        if (config == null) {
            return;
        }
        String adUnitId = config.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("RewardedAdUnitId is empty, do not load");
        } else if (isReady() || loading) {
            logger.info("Skip loading, already loaded or loading");
        } else if (!AdsAppStateController.isAppForeground()) {
            logger.info("Skip loading, not foreground");
        } else if (LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                || !AdConfigPrefs.isAdsEnabled(((BackToFrontAdGate) adManager.adPlacementChecker).application)) {
            logger.info("Skip loading, should not load");
        } else if (ActivityHolder.getInstance().activity == null) {
            logger.info("HeldActivity is empty, do not load");
        } else {
            loading = true;
            // The new instance replaces any earlier one in the field before its load starts.
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, ActivityHolder.getInstance().activity);
            rewardedAd.setListener(new Listener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    logger.info("==> onAdLoaded");
                    // A successful load restarts the retry count at zero.
                    retryPolicy.reset();
                    loading = false;
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    logger.error("==> onAdLoadFailed, errorCode: " + maxError.getCode() + ", retried: " + retryPolicy.retryCount, null);
                    // loading is cleared before the retry is scheduled, so the retried doLoadAd is
                    // not stopped by the in-flight guard.
                    loading = false;
                    retryPolicy.scheduleRetry(() -> doLoadAd());
                }
            });
            rewardedAd.loadAd();
        }
    }

    /**
     * Empty callbacks; the load and the show each override the ones they handle.
     */
    public abstract static class Listener implements MaxRewardedAdListener {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }

        /**
         * Neither listener in this class overrides onAdClicked, so clicks are ignored.
         */
        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        }
    }
}
