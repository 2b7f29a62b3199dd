/*
 * Preloads and shows app-open ads through two loaders, one on the Google Mobile Ads SDK and one on
 * AppLovin MAX. doLoadAd checks config, readiness, foreground state, license and ad settings, then
 * picks a loader. It uses the loading flag and AdRetryHelper to avoid overlapping loads and to
 * retry after failures. show prefers the AdMob ad and tags the loader with the scene, and its
 * wrapped callback starts a new load after a close or failure and sends shown and closed events to
 * the CallbackDispatcher. Each loader stops treating its ad as usable after four hours, and the
 * AdMob loader also does so after a change of orientation.
 */
package ads.max.provider;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsAppStateController;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.common.Logger;


import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.AdRetryHelper;
import app.ads.core.CallbackDispatcher;

import app.ads.director.AdDirector;
import app.ads.director.AdConfigPrefs;
import app.ads.director.BackToFrontAdGate;

import app.billing.LicenseChecker;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * AppOpen Ad Unit 广告预加载
 */
public class AppOpenAdProvider implements AdManager.AppOpenPresenter {
    public static final Logger logger = new Logger("MaxAppOpenAdProvider");

    public final Context appContext;
    public final CallbackDispatcher eventBus;
    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;
    public final AdManager adManager;

    /**
     * Reset by loadAd, pause and every successful load; after a failed load it is given doLoadAd
     * to run again.
     */
    public final @NonNull AdRetryHelper retryHelper;
    /**
     * True from the moment a load is handed to a loader until its listener reports success or
     * failure; doLoadAd returns early while it is set.
     */
    public boolean loading = false;

    public AppOpenAdProvider(Context context, CallbackDispatcher callbackDispatcher) {
        appContext = context.getApplicationContext();
        eventBus = callbackDispatcher;
        adManager = AdManager.getInstance();
        retryHelper = new AdRetryHelper();
        maxLoader = new MaxAppOpenAdLoader();
        admobLoader = new AdmobAppOpenAdLoader(context);
    }

    /**
     * Compares against the elapsedRealtime clock, so changes to the wall clock do not affect it;
     * for example, 4 hours means less than 14,400,000 ms since startTime.
     */
    public static boolean isWithinHours(long startTime, long hours) {
        return SystemClock.elapsedRealtime() - startTime < hours * 3600000L;
    }

    /**
     * Clears the retry count that doLoadAd logs, then loads.
     */
    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    /**
     * Only resets retry state; a load already under way still completes and its listener still
     * clears loading.
     */
    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        retryHelper.reset();
    }

    /**
     * Starts a load only when neither loader holds a usable ad; doLoadAd repeats this check
     * itself.
     */
    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");
        if (!isReady()) {
            loadAd();
        }
    }

    /**
     * True if either loader has a usable ad; the AdMob-first order here has no effect on the
     * result and only matters in show.
     */
    @Override
    public boolean isReady() {
        AppOpenAdLoader appOpenAdLoader = null;
        if (admobLoader.isLoaded()) {
            appOpenAdLoader = admobLoader;
        } else if (maxLoader.isLoaded()) {
            appOpenAdLoader = maxLoader;
        }
        return appOpenAdLoader != null;
    }

    /**
     * Fails the caller's callback at once when the placement gate refuses the scene or no loader
     * is ready. Otherwise the chosen loader reports through a wrapper that forwards to adInfo only
     * when adInfo is non-null.
     */
    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.AdCallback adInfo) {
        logger.info("==> showAd, activity: " + activity + ", scene: " + scene);
        if (!AdDirector.canShowAd(((BackToFrontAdGate) adManager.adPlacementChecker).application, AdType.AppOpen, scene)) {
            logger.info("Skip showAd, should not show");
            if (adInfo != null) {
                adInfo.onAdFailedToShow();
            }
            return;
        }

        // When both loaders hold an ad, the AdMob one is shown and the MAX one stays cached.
        AppOpenAdLoader appOpenAdLoader = null;
        if (admobLoader.isLoaded()) {
            logger.info("Show with Admob");
            appOpenAdLoader = admobLoader;
            // Set before showing because AdmobPaidListener reads owner and scene from this tag when
            // the paid event arrives.
            admobLoader.tag = new AdmobAppOpenTag(this, scene);
        } else if (maxLoader.isLoaded()) {
            logger.info("Show with Max");
            appOpenAdLoader = maxLoader;
            // Set before the loader's show runs, in the same way as the AdMob branch.
            maxLoader.tag = new MaxAppOpenTag(this, scene);
        }
        if (appOpenAdLoader != null) {
            // Reloads after a close or a failed show, because both loaders drop their ad in those
            // cases; a successful show only notifies.
            appOpenAdLoader.show(activity, scene, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    logger.info("==> onAdClosed, scene: " + scene);
                    AdManager.AdCallback innerAdCallback = adInfo;
                    if (innerAdCallback != null) {
                        innerAdCallback.onAdClosed();
                    }
                    // Order on close: the caller first, then a reload, then ClosedEvent to the
                    // dispatcher's listeners.
                    doLoadAd();
                    eventBus.dispatchAll(new ClosedEvent(scene));
                }

                @Override
                public void onAdFailedToShow() {
                    logger.error("==> onAdFailedToShow, scene: " + scene, null);
                    AdManager.AdCallback innerAdCallback = adInfo;
                    if (innerAdCallback != null) {
                        innerAdCallback.onAdFailedToShow();
                    }
                    doLoadAd();
                }

                @Override
                public void onAdShowed() {
                    logger.info("==> onAdShowed, scene: " + scene);
                    AdManager.AdCallback innerAdCallback = adInfo;
                    if (innerAdCallback != null) {
                        innerAdCallback.onAdShowed();
                    }
                    eventBus.dispatchAll(new ShownEvent(scene));
                }
            });
            return;
        }

        logger.error("AppOpen Ad is not ready, fail to show", null);
        if (adInfo != null) {
            adInfo.onAdFailedToShow();
        }
    }

    /**
     * Each early return below leaves loading and retry state untouched. loading is set only right
     * before the loader is called, so a skipped call never blocks a later one.
     */
    public final void doLoadAd() {
        logger.info("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);

        AdsConfig config = adManager.config;
        // With no config there is nothing to load; a later loadAd or resume calls in again.
        if (config == null) {
            return;
        }
        if (isReady()) {
            logger.info("Skip loading, already loaded");
            return;
        }
        if (loading) {
            logger.info("Skip loading, already loading");
            return;
        }

        AppOpenAdLoader appOpenAdLoader;
        String adUnitId;
        // AdMob is used when the manager is not initialized, the MAX unit id is empty, or the
        // config forces the AdMob fallback. Its unit id string must be a JSON array of ids, tried
        // in order, such as ["a","b"].
        if (!adManager.initialized || TextUtils.isEmpty(config.appOpenAdUnitId) || config.appOpenAdmobAlwaysFallback) {
            logger.info("Load with Admob");
            appOpenAdLoader = admobLoader;
            adUnitId = adManager.config.appOpenAdUnitIdAdmobFallback;
        } else {
            logger.info("Load with Max");
            appOpenAdLoader = maxLoader;
            adUnitId = adManager.config.appOpenAdUnitId;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (!AdsAppStateController.isAppForeground()) {
            logger.info("Skip loading, not foreground");
            return;
        }
        // Load only for non-pro users whose ad config allows it
        BackToFrontAdGate placementChecker = (BackToFrontAdGate) adManager.adPlacementChecker;
        if (LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                || !AdConfigPrefs.isAdsEnabled(placementChecker.application)) {
            logger.info("Skip loading, should not load");
            return;
        }

        // Set before calling load because the AdMob loader can call onLoadFailed synchronously for
        // a malformed id string. Setting it afterwards would leave it stuck at true.
        loading = true;
        appOpenAdLoader.load(adUnitId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                logger.info("==> onAdLoaded");
                retryHelper.reset();
                loading = false;
            }

            @Override
            public void onLoadFailed() {
                logger.error("==> onAdLoadFailed, retried: " + retryHelper.retryCount, null);
                loading = false;
                // Only failures are retried; the helper is handed doLoadAd, which rechecks every
                // guard when it runs.
                retryHelper.scheduleRetry(() -> doLoadAd());
            }
        });
    }

    /**
     * Loaders call one of these once the SDK answers, or at once when they already hold a usable
     * ad or the AdMob id string cannot be used.
     */
    public interface AdLoadListener {
        void onLoaded();

        void onLoadFailed();
    }

    /**
     * Empty load callbacks, so the listener set in MaxAppOpenAdLoader.show overrides only display
     * events.
     */
    public static abstract class MaxLoadListener implements MaxAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }
    }

    /**
     * Empty display callbacks, so the listener set in MaxAppOpenAdLoader.load overrides only the
     * load events.
     */
    public static abstract class MaxShowListener implements MaxAdListener {

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }
    }

    /**
     * Each implementation keeps a single ad field and answers load at once with onLoaded when that
     * ad is still usable.
     */
    public interface AppOpenAdLoader {
        void load(String adUnitId, @NonNull AdLoadListener loadListener);

        void show(@NonNull Activity activity, @NonNull String scene, AdManager.AdCallback adCallback);
    }

    /**
     * Holds one AdMob app-open ad, its load time, and the device orientation it was loaded for;
     * the ad counts as usable for four hours and only in that orientation.
     */
    public static class AdmobAppOpenAdLoader implements AppOpenAdLoader {
        public static final Logger logger = new Logger("AdmobAppOpenAdLoader");

        public final Context appContext;

        /**
         * Null before the first load, after load notices an orientation change, and after the ad
         * shows, is dismissed or fails to show.
         */
        public AppOpenAd appOpenAd;
        public long loadedTimeMillis = 0L;
        public interface AdTag {
        }

        /**
         * Null until the provider shows an ad; AdmobPaidListener reads it when a paid event
         * arrives.
         */
        public AdTag tag;
        public int orientation = Configuration.ORIENTATION_UNDEFINED; // Admob 需要存这个用于检查是否过期

        public AdmobAppOpenAdLoader(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public void load(String appOpenAdUnitId, @NonNull AdLoadListener adLoadListener) {
            logger.info("==> loadAd");
            if (isLoaded()) {
                logger.info("Skip loading, already loaded");
                adLoadListener.onLoaded();
                return;
            }

            // A plain id without brackets throws JSONException, which leaves adUnitIds null and
            // leads to the failure report below.
            String[] adUnitIds = null;
            try {
                JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                int count = jsonArray.length();
                adUnitIds = new String[count];
                for (int i = 0; i < count; i++) {
                    adUnitIds[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                logger.error(null, e);
                adUnitIds = null;
            }

            // An empty array, such as "[]", also falls through to the failure report.
            if (adUnitIds != null && adUnitIds.length > 0) {
                int currentOrientation = appContext.getResources().getConfiguration().orientation;
                // Without dropping the old ad here, storing the new orientation below would let an
                // ad from the previous orientation pass isLoaded.
                if (currentOrientation != orientation) {
                    appOpenAd = null;
                }
                orientation = currentOrientation;
                // Portrait maps to the portrait ad format; landscape, square and undefined all map
                // to landscape.
                int appOpenAdOrientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT ?
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT :
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;

                // Final callback, reached through LoadState only after one id loads or every id
                // has failed.
                final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        logger.info("==> onAdLoaded");

                        AdmobAppOpenAdLoader.this.appOpenAd = ad;
                        loadedTimeMillis = SystemClock.elapsedRealtime();
                        adLoadListener.onLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        logger.error("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
                        adLoadListener.onLoadFailed();
                    }
                };
                // One LoadState per load call, shared by every AdmobLoadCallback in the chain;
                // index starts at 0, so ids[0] is tried first.
                LoadState loadState = new LoadState();
                loadState.appContext = appContext;
                loadState.adUnitIds = adUnitIds;
                loadState.request = new AdRequest.Builder().build();
                loadState.orientation = appOpenAdOrientation;
                loadState.callback = loadCallback;

                AppOpenAd.load(
                        appContext,
                        adUnitIds[0],
                        loadState.request,
                        loadState.orientation,
                        new AdmobLoadCallback(loadState));
                return;
            }

            logger.error("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId, null);
            adLoadListener.onLoadFailed();
        }

        /**
         * Returns false once four hours pass since loadedTimeMillis, or when the current
         * orientation differs from the one stored at load, such as a portrait ad after rotating to
         * landscape.
         */
        public boolean isLoaded() {
            return appOpenAd != null
                    && isWithinHours(loadedTimeMillis, 4)
                    && orientation == appContext.getResources().getConfiguration().orientation;
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.AdCallback adCallback) {
            logger.info("==> showAd, activity: " + activity + ", scene: " + scene);

            if (!isLoaded()) {
                logger.error("AppOpen Ad is not ready, fail to show", null);
                adCallback.onAdFailedToShow();
                return;
            }

            AppOpenAd ad = appOpenAd;
            if (ad == null) {
                // 上面判断过 appOpenAd != null
                logger.error("mAppOpenAd is null, should not be here", null);
                adCallback.onAdFailedToShow();
                return;
            }

            // Every outcome of the display clears appOpenAd. So the ad is shown at most once, and
            // the provider's reload after close or failure is not skipped as already loaded.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    logger.info("==> onAdShowedFullScreenContent, adUnitId: " + ad.getAdUnitId());
                    appOpenAd = null;
                    if (adCallback != null) {
                        adCallback.onAdShowed();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    if (adCallback != null) {
                        adCallback.onAdClosed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    logger.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
                    appOpenAd = null;
                    if (adCallback != null) {
                        adCallback.onAdFailedToShow();
                    }
                }

                @Override
                public void onAdImpression() {
                    logger.info("==> onAdImpression");
                }
            });
            // Attached before show so that a paid event during this display is reported.
            ad.setOnPaidEventListener(new AdmobPaidListener(this, ad));
            ad.show(activity);
        }

        /**
         * Holds what AdmobLoadCallback needs to issue the next AppOpenAd.load with the same
         * context, request and orientation.
         */
        public static class LoadState {
            public Context appContext;
            public String[] adUnitIds;
            public AdRequest request;
            public int orientation;
            public AppOpenAd.AppOpenAdLoadCallback callback;
            //保存当前尝试的 line item 的 didx
            public int index = 0;
        }
    }

    /**
     * Keeps one MaxAppOpenAd. Unlike the AdMob loader it does not track orientation, and readiness
     * also depends on the SDK's own isReady.
     */
    public static class MaxAppOpenAdLoader implements AppOpenAdLoader {
        public static final Logger logger = new Logger("MaxAppOpenAdLoader");

        public interface MaxAdTag {
        }

        public MaxAppOpenAd maxAd;
        public long loadedTimeMillis = 0L;
        public MaxAdTag tag;

        @Override
        public void load(String adUnitId, @NonNull AdLoadListener adLoadListener) {
            if (isLoaded()) {
                logger.info("Skip loading, already loaded");
                adLoadListener.onLoaded();
                return;
            }

            // Builds a new MaxAppOpenAd for each load, bound to the activity ActivityHolder holds
            // at this moment.
            maxAd = new MaxAppOpenAd(
                    adUnitId,
                    ActivityHolder.getInstance().activity);
            // Load-time listener; show replaces it, so these callbacks apply only until the ad is
            // shown.
            maxAd.setListener(new MaxShowListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    logger.info("==> onAdLoaded");
                    // The time comes from the load callback, not from the start of the load, so
                    // the four-hour limit counts from when the ad arrived.
                    loadedTimeMillis = SystemClock.elapsedRealtime();
                    adLoadListener.onLoaded();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    logger.error("==> onAdLoadFailed, "
                            + "errorCode: " + maxError.getCode()
                            + ", message: " + maxError.getMessage(), null);
                    adLoadListener.onLoadFailed();
                }
            });
            maxAd.loadAd();
        }

        public boolean isLoaded() {
            // Requires the SDK's isReady as well as the four-hour limit; maxAd is null after a
            // hide or a display failure.
            return maxAd != null && maxAd.isReady() && isWithinHours(loadedTimeMillis, 4);
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull String scene, @NonNull AdManager.AdCallback adCallback) {
            logger.info("==> showAd, activity: " + activity + ", scene: " + scene);

            if (!isLoaded()) {
                logger.error("AppOpen Ad is not ready, fail to show", null);
                adCallback.onAdFailedToShow();
                return;
            }

            if (maxAd == null) {
                // 上面判断过 maxAppOpenAd != null
                logger.error("mMaxAppOpenAd is null, should not be here", null);
                adCallback.onAdFailedToShow();
                return;
            }
            // Replacing the listener means later load events on this instance reach the empty
            // MaxLoadListener methods.
            maxAd.setListener(new MaxLoadListener() {

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    logger.info("==> onAdDisplayed, scene: " + scene);
                    adCallback.onAdShowed();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    logger.info("==> onAdHidden, scene: " + scene);
                    // Dropped after hide or display failure, before the callback reloads, so
                    // isLoaded turns false and the next load builds a fresh instance.
                    AppOpenAdProvider.MaxAppOpenAdLoader.this.maxAd = null;
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    logger.info("==> onAdClicked, scene: " + scene);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    logger.error("==> onAdDisplayFailed"
                            + ", errCode: " + maxError.getCode()
                            + ", msg: " + maxError.getMessage()
                            + ", scene: " + scene, null);
                    AppOpenAdProvider.MaxAppOpenAdLoader.this.maxAd = null;
                    adCallback.onAdFailedToShow();
                }
            });
            maxAd.setLocalExtraParameter("scene", scene);
            // The revenue listener receives this loader, whose tag the provider set just before
            // calling show.
            maxAd.setRevenueListener(new AppOpenRevenueListener(this));
            maxAd.showAd();
        }
    }
}
