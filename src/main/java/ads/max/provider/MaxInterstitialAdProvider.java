/*
 * Keeps at most one MAX interstitial, shows it for a scene when the ad gate allows, and calls
 * doLoadAd again after every close or display failure. The fields interstitialAd, loading and
 * retryPolicy are shared by loadAd, resume, show and the SDK callbacks. doLoadAd sets loading
 * before calling the SDK, and the load callbacks clear it. A failed load is retried through
 * AdRetryHelper with an InterstitialRetryTask, and a successful load resets the retry count. Show
 * and close events also go out on the CallbackDispatcher so that other listeners see them.
 */
package ads.max.provider;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsAppStateController;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.common.Logger;

import ads.admob.InterstitialClosedAction;
import ads.admob.ShowedEventAction;
import app.ads.core.AdManager;
import app.ads.core.AdRetryHelper;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.ActivityHolder;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.billing.LicenseChecker;

public class MaxInterstitialAdProvider implements AdManager.InterstitialPresenter {
    public static final Logger logger = new Logger("MaxInterstitialAdProvider");
    public final AdManager adManager;
    public final CallbackDispatcher adEventBus;
    /**
     * True from the SDK load call until onAdLoaded or onAdLoadFailed; while it is set, doLoadAd
     * returns without starting a second load.
     */
    public boolean loading = false;
    /**
     * Assigned as soon as a load starts, so non-null does not mean loaded; isReady also asks the
     * SDK instance.
     */
    public MaxInterstitialAd interstitialAd;
    @NonNull
    public final AdRetryHelper retryPolicy;

    public MaxInterstitialAdProvider(CallbackDispatcher adEventBus) {
        this.adEventBus = adEventBus;
        this.adManager = AdManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    /**
     * Only resets the retry count; it neither clears the held ad nor sets anything that stops
     * doLoadAd.
     */
    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        this.retryPolicy.reset();
    }

    /**
     * Loads only when no instance exists; an instance that is still loading or already loaded is
     * left as it is.
     */
    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");
        if (this.interstitialAd == null) {
            this.retryPolicy.reset();
            doLoadAd();
        }
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd != null && this.interstitialAd.isReady();
    }

    /**
     * Each refusal path calls onAdFailedToShow on a non-null callback, so a caller waiting on the
     * callback hears back.
     */
    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.AdCloseCallback callback) {
        if (!AdDirector.canShowAd(((BackToFrontAdGate) this.adManager.adPlacementChecker).application, AdType.Interstitial, scene)) {
            logger.info("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
        } else if (!isReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
        } else if (this.interstitialAd == null) {
            logger.error("mInterstitialAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
        } else {
            // Replacing the listener drops the load listener set in doLoadAd; LoadListenerAdapter
            // stubs the load callbacks, so only display events are handled from here on.
            this.interstitialAd.setListener(new LoadListenerAdapter() {

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    MaxInterstitialAdProvider.logger.error("==> onAdDisplayFailed, errorCode: " + maxError.getCode(), null);
                    AdManager.AdCloseCallback adCloseCallback = callback;
                    if (adCloseCallback != null) {
                        adCloseCallback.onAdFailedToShow();
                    }
                    // Clearing the field first makes isReady false, so the doLoadAd call that
                    // follows is not skipped as already loaded.
                    MaxInterstitialAdProvider.this.interstitialAd = null;
                    MaxInterstitialAdProvider.this.doLoadAd();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    MaxInterstitialAdProvider.logger.info("==> onAdHidden");
                    AdManager.AdCloseCallback adCloseCallback = callback;
                    if (adCloseCallback != null) {
                        adCloseCallback.onAdClosed();
                    }
                    // The callback is told before the reload and before InterstitialClosedAction
                    // goes to the bus, so the caller sees the close first.
                    MaxInterstitialAdProvider.this.interstitialAd = null;
                    MaxInterstitialAdProvider.this.doLoadAd();
                    MaxInterstitialAdProvider.this.adEventBus.dispatchAll(new InterstitialClosedAction(scene));
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    MaxInterstitialAdProvider.logger.info("==> onAdClicked");
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    MaxInterstitialAdProvider.logger.info("The ad was shown.");
                    AdManager.AdCloseCallback adCloseCallback = callback;
                    if (adCloseCallback != null) {
                        adCloseCallback.onAdShowed();
                    }
                    MaxInterstitialAdProvider.this.adEventBus.dispatchAll(new ShowedEventAction(scene));
                }
            });
            // Both are set before showAd, so the scene reaches the SDK and the revenue listener
            // before the ad can be displayed.
            this.interstitialAd.setLocalExtraParameter("scene", scene);
            this.interstitialAd.setRevenueListener(new InterstitialRevenueListener(this, activity, scene));
            this.interstitialAd.showAd();
        }
    }

    /**
     * Checks in order that an ad unit id is configured, nothing is loaded or loading, the app is
     * in the foreground, ads are allowed, and an activity is held. The first failing check returns
     * without loading, and a null config skips silently.
     */
    public final void doLoadAd() {
        logger.info("==> doLoadAd, retriedTimes: " + ((long) this.retryPolicy.retryCount));
        AdsConfig adUnitConfig = this.adManager.config;
        if (adUnitConfig != null) {
            String interstitialAdUnitId = adUnitConfig.interstitialAdUnitId;
            if (TextUtils.isEmpty(interstitialAdUnitId)) {
                logger.info("InterstitialAdUnitId is empty, do not load");
            } else if (isReady()) {
                logger.info("Skip loading, already loaded");
            } else if (this.loading) {
                logger.info("Skip loading, already loading");
            } else if (!AdsAppStateController.isAppForeground()) {
                logger.info("Skip loading, not foreground");
            } else if (!(!LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                    && AdConfigPrefs.isAdsEnabled(((BackToFrontAdGate) AdManager.getInstance().adPlacementChecker).application))) {
                // Load only when the license allows ads and the ad config enables them
                logger.info("Skip loading, should not load");
            } else {
                Activity activity = ActivityHolder.getInstance().activity;
                if (activity == null) {
                    logger.info("HeldActivity is empty, do not load");
                    return;
                }
                // Set before the SDK call so that a reentrant doLoadAd, such as one from resume,
                // is skipped until a load callback clears it.
                this.loading = true;
                this.interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);
                this.interstitialAd.setListener(new DisplayListenerAdapter() {

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        MaxInterstitialAdProvider.logger.error("==> onInterstitialFailed, errorCode: " + maxError.getCode() + ", message: " + maxError.getMessage() + ", retried: " + ((long) MaxInterstitialAdProvider.this.retryPolicy.retryCount), null);
                        MaxInterstitialAdProvider.this.loading = false;
                        // The retry count keeps growing across failures until onAdLoaded, pause,
                        // resume or loadAd resets it.
                        MaxInterstitialAdProvider.this.retryPolicy.scheduleRetry(new InterstitialRetryTask(MaxInterstitialAdProvider.this));
                    }

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        MaxInterstitialAdProvider.logger.info("==> onInterstitialLoaded");
                        MaxInterstitialAdProvider.this.retryPolicy.reset();
                        MaxInterstitialAdProvider.this.loading = false;
                    }
                });
                this.interstitialAd.loadAd();
            }
        }
    }

    /**
     * A public load request starts with a fresh retry count, unlike the internal doLoadAd used by
     * retries.
     */
    @Override
    public void loadAd() {
        this.retryPolicy.reset();
        doLoadAd();
    }

    /**
     * Stubs the two load callbacks, leaving the display callbacks for the show listener to
     * implement.
     */
    public abstract static class LoadListenerAdapter implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String str, MaxError maxError) {
        }
    }

    /**
     * Stubs the four display callbacks, leaving the load callbacks for the load listener to
     * implement.
     */
    public abstract static class DisplayListenerAdapter implements MaxAdListener {

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }
    }
}
