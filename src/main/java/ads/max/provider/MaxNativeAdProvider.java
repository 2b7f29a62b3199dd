/*
 * Preloads one MAX native ad and hands it to a MaxNativeAdPresenter. The hand-over happens either
 * at once, to a presenter waiting in AdEventDispatcher when the load finishes, or later through
 * consume. After each hand-over the cached ad, loader and view are cleared and doLoadAd runs
 * again, so one ad is kept in reserve. Loading follows the same checks, loading flag and
 * AdRetryHelper flow as the interstitial provider, with NativeRetryTask as the retry.
 */
package ads.max.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsAppStateController;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.dc.max.R;

import app.common.Logger;

import app.ads.core.ActivityHolder;
import app.ads.core.AdEventDispatcher;
import app.ads.core.AdManager;
import app.ads.core.AdRetryHelper;
import app.ads.core.AdsConfig;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.billing.LicenseChecker;

public class MaxNativeAdProvider implements AdManager.NativePresenter {
    public static final Logger logger = new Logger("MaxNativeAdProvider");
    public final Context appContext;
    public final AdManager adManager;
    @NonNull
    public final AdRetryHelper retryPolicy;
    /**
     * Stops a second load from starting while one is in flight; the native listener callbacks
     * clear it.
     */
    public boolean loading = false;
    /**
     * The ready state depends on this field alone; it is null while loading, after a failure and
     * after a hand-over.
     */
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Only filled when a loaded ad finds no waiting presenter; consume needs it to be non-null.
     */
    public MaxNativeAdView nativeAdView;

    public MaxNativeAdProvider(Context context) {
        this.appContext = context.getApplicationContext();
        this.adManager = AdManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        this.retryPolicy.reset();
    }

    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");
        if (this.nativeAd == null) {
            this.retryPolicy.reset();
            doLoadAd();
        }
    }

    @Override
    public boolean isReady() {
        return nativeAd != null;
    }

    /**
     * Needs all three cached parts and a MaxNativeAdPresenter; otherwise nothing happens and the
     * ad stays cached.
     */
    @Override
    public void consume(AdManager.NativeAdHolder renderer) {
        if (nativeAd != null
                && nativeAdLoader != null
                && nativeAdView != null
                && renderer instanceof MaxNativeAdPresenter) {

            ((MaxNativeAdPresenter) renderer).onAdLoaded(nativeAd, nativeAdLoader, nativeAdView);

            // The ad is handed over to the renderer, so clear the cache
            this.nativeAd = null;
            this.nativeAdLoader = null;
            this.nativeAdView = null;

            // Refresh ad after it has been showed
            doLoadAd();
        }
    }

    @Override
    public void loadAd() {
        // A public load request resets the retry count before loading.
        this.retryPolicy.reset();
        doLoadAd();
    }

    /**
     * Returns early when config is null or a check fails. A missing held activity also stops the
     * load before loading is set, so a later call can try again.
     */
    public final void doLoadAd() {
        logger.info("==> doLoadAd, retriedTimes: " + ((long) this.retryPolicy.retryCount));
        AdsConfig adUnitConfig = adManager.config;
        if (adUnitConfig != null) {
            String nativeAdUnitId = adUnitConfig.nativeAdUnitId;
            if (TextUtils.isEmpty(nativeAdUnitId)) {
                logger.info("NativeAdUnitId is empty, do not load");
            } else if (isReady()) {
                logger.info("Skip loading, already loaded");
            } else if (loading) {
                logger.info("Skip loading, already loading");
            } else if (!AdsAppStateController.isAppForeground()) {
                logger.info("Skip loading, not foreground");
            } else if (!(!LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                    && AdConfigPrefs.isAdsEnabled(((BackToFrontAdGate) adManager.adPlacementChecker).application))) {
                // Load only when the license allows ads and the ad config enables them
                logger.info("Skip loading, should not load");
            } else {
                Activity activity = ActivityHolder.getInstance().activity;
                if (activity == null) {
                    logger.info("HeldActivity is empty, do not load");
                    return;
                }
                loading = true;
                // Stored in the field before loading, because the listener reads the field, not a
                // captured local, when it passes the loader on.
                nativeAdLoader = new MaxNativeAdLoader(nativeAdUnitId, activity);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nativeAd) {
                        logger.info("==> onNativeAdLoaded");
                        MaxNativeAdProvider.this.nativeAd = nativeAd;

                        // Reset retry attempt
                        retryPolicy.reset();
                        loading = false;

                        // Takes one waiting holder from AdEventDispatcher; if it is a
                        // MaxNativeAdPresenter, the ad goes straight to it.
                        AdManager.NativeAdHolder nativeAdDisplayer = AdEventDispatcher.getInstance().pop();
                        if (nativeAdDisplayer instanceof MaxNativeAdPresenter) {
                            ((MaxNativeAdPresenter) nativeAdDisplayer).onAdLoaded(nativeAd, nativeAdLoader, nativeAdView);

                            // The ad is handed over to the renderer, so clear the cache and load again
                            MaxNativeAdProvider.this.nativeAd = null;
                            MaxNativeAdProvider.this.nativeAdLoader = null;
                            MaxNativeAdProvider.this.nativeAdView = null;
                            // nativeAd is null and loading was cleared above, so this reload
                            // passes the ready and loading checks.
                            doLoadAd();
                        } else {
                            // Cache the native ad view for later use
                            MaxNativeAdProvider.this.nativeAdView = nativeAdView;
                        }
                    }

                    @Override
                    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        logger.info("==> onNativeFail, code: " + error.getCode() + ", msg: " + error.getMessage());

                        // Clearing state and scheduling NativeRetryTask lets AdRetryHelper drive
                        // the next attempt; the retry count grows until a load succeeds or
                        // something resets it.
                        MaxNativeAdProvider.this.nativeAd = null;
                        loading = false;
                        retryPolicy.scheduleRetry(new NativeRetryTask(MaxNativeAdProvider.this));
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd nativeAd) {
                        // Optional click callback
                    }
                });

                MaxNativeAdLoader nativeAdLoader = this.nativeAdLoader;
                // The ids set here name the views the SDK fills in the placeholder layout;
                // MaxNativeAdPresenter later looks for v_root_max_template in the view built from
                // this binder.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_place_holder)
                        .setTitleTextViewId(R.id.tv_title)
                        .setBodyTextViewId(R.id.tv_body)
                        .setAdvertiserTextViewId(R.id.tv_subtitle)
                        .setIconImageViewId(R.id.iv_icon)
                        .setMediaContentViewGroupId(R.id.v_mediaViewContainer)
                        .setOptionsContentViewGroupId(R.id.v_options)
                        .setCallToActionButtonId(R.id.btn_cta)
                        .build();
                // Each load builds a new MaxNativeAdView from the binder with the application
                // context.
                nativeAdLoader.loadAd(new MaxNativeAdView(binder, appContext));
            }
        }
    }
}
