/*
 * Loads, caches and shows a single app-open ad. loadAppOpenAd checks config, state, foreground,
 * license and the ads setting, parses the ad unit list and starts AppOpenLineItemCallback, which
 * tries each unit in turn; its final result reaches the anonymous load callback, which either
 * stores the ad or schedules a retry through AppOpenRetryCallback. show uses the cached ad only
 * while isReady holds, drops it once shown or failed, and reloads after a failure or dismissal.
 * The loading flag, cached ad, load time and orientation are shared by these paths and the SDK
 * callbacks.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.core.AdManager;
import app.ads.core.AdManager.AdCallback;
import app.ads.core.AdManager.AppOpenPresenter;
import app.ads.core.AdRetryHelper;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.billing.LicenseChecker;
import app.common.Logger;
import app.util.ArgBuilder;

import com.velvotra.core.AdsAppStateController;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.json.JSONArray;
import org.json.JSONException;

public class AppOpenAdProvider implements AppOpenPresenter {

    public static final Logger logger = new Logger("AdmobAppOpenAdProvider");
    public final Context appContext;
    public final CallbackDispatcher config;
    public final AdManager adManager;
    @NonNull
    public final AdRetryHelper retryPolicy;
    /**
     * Set when a request chain starts and cleared only when its final result arrives, so
     * loadAppOpenAd calls made in between are skipped.
     */
    public boolean isLoading;
    /**
     * Elapsed-realtime milliseconds of the last successful load; it stays 0 until one succeeds and
     * feeds the four-hour check in isReady.
     */
    public long lastLoadTime;
    /**
     * Cached ad, cleared when shown, when showing fails, when dismissed, and when a load starts
     * under a different orientation.
     */
    public AppOpenAd appOpenAd;
    /**
     * Configuration orientation recorded when the last load started; isReady rejects the cached ad
     * once the device orientation differs from it.
     */
    public int loadedOrientation;

    public AppOpenAdProvider(Context context, CallbackDispatcher callbackDispatcher) {
        this.lastLoadTime = 0L;
        this.loadedOrientation = 0;
        this.isLoading = false;
        this.appContext = context.getApplicationContext();
        this.config = callbackDispatcher;
        this.adManager = AdManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public void pause() {
        logger.debug("==> pauseLoadAd");
        // Only resets the retry helper; an in-flight load and any cached ad are left untouched.
        this.retryPolicy.reset();
    }

    @Override
    public void resume() {
        logger.debug("==> resumeLoadAd");
        // Loads only when nothing is cached; loadAd resets retries first, so resuming restarts the
        // retry sequence.
        if (this.appOpenAd == null) {
            this.loadAd();
        }

    }

    @Override
    public void show(@NonNull final Activity activity, @NonNull final String scene, @Nullable final AdManager.AdCallback callback) {
        logger.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // The placement check runs before the readiness check, so an ad that may not show for this
        // scene stays cached for later instead of being used up.
        if (!AdDirector.canShowAd(((BackToFrontAdGate) this.adManager.adPlacementChecker).application, AdType.AppOpen, scene)) {
            logger.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }

        } else if (!this.isReady()) {
            logger.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }

        } else {
            AppOpenAd ad = this.appOpenAd;
            if (ad == null) {
                logger.error("mAppOpenAd is null, should not be here", null);
                if (callback != null) {
                    callback.onAdFailedToShow();
                }

            } else {
                // A new content callback is attached on each show and captures this call's
                // callback and scene, so the ad's events go back to the caller that showed it.
                ad.setFullScreenContentCallback(

                        new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                                AppOpenAdProvider.logger.error(ArgBuilder.builder("==> onAdFailedToShowFullScreenContent, errCode: ").

                                        append(error.getCode()).append(", msg: ").

                                        append(error.getMessage()).toString(), null);
                                // Dropping the failed ad first lets the isReady guard in
                                // loadAppOpenAd pass; calling loadAppOpenAd instead of loadAd
                                // keeps the retry count.
                                AppOpenAdProvider.this.appOpenAd = null;
                                AdCallback showCallback = callback;
                                if (showCallback != null) {
                                    showCallback.onAdFailedToShow();
                                }

                                AppOpenAdProvider.this.loadAppOpenAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AppOpenAdProvider.logger.debug(ArgBuilder.builder("==> onAdShowedFullScreenContent, adUnitId: ").
                                        append(ad.getAdUnitId()).toString());
                                // Cleared as soon as the ad is on screen so it cannot be shown
                                // twice; the reload waits until dismissal.
                                AppOpenAdProvider.this.appOpenAd = null;
                                AdCallback showCallback = callback;
                                if (showCallback != null) {
                                    showCallback.onAdShowed();
                                }

                                AppOpenAdProvider.this.config.dispatchAll(new AdShowedEvent(scene));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AppOpenAdProvider.this.appOpenAd = null;
                                AdCallback showCallback = callback;
                                if (showCallback != null) {
                                    showCallback.onAdClosed();
                                }

                                // The reload is requested before the dismissed event is
                                // dispatched, and it is skipped unless the app is still in the
                                // foreground.
                                AppOpenAdProvider.this.loadAppOpenAd();
                                AppOpenAdProvider.this.config.dispatchAll(new AdDismissedEvent(scene));
                            }

                            @Override
                            public void onAdImpression() {
                                AppOpenAdProvider.logger.debug("==> onAdImpression");
                            }
                        });
                // Paid events are reported with this show's scene.
                ad.setOnPaidEventListener(new AppOpenPaidEventListener(this, ad, scene));
                ad.show(activity);
            }
        }
    }

    public final void loadAppOpenAd() {
        logger.debug(ArgBuilder.builder("==> doLoadAd, retriedTimes: ").append((long) this.retryPolicy.retryCount).toString());
        // With no config, nothing loads and nothing is logged.
        AdsConfig adsConfig = this.adManager.config;
        if (adsConfig != null) {
            String appOpenAdUnitId = adsConfig.appOpenAdUnitId;
            if (TextUtils.isEmpty(appOpenAdUnitId)) {
                logger.debug("AppOpenAdUnitId is empty, do not load");
            } else if (this.isReady()) {
                logger.debug("Skip loading, already loaded");
            } else if (this.isLoading) {
                logger.debug("Skip loading, already loading");
            } else if (!AdsAppStateController.isAppForeground()) {
                logger.debug("Skip loading, not foreground");
            } else {
                BackToFrontAdGate director = (BackToFrontAdGate) this.adManager.adPlacementChecker;
                boolean isLicensed = LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed();
                // A licensed user or disabled ads stop the load before the ad unit setting is
                // parsed.
                if (isLicensed || !AdConfigPrefs.isAdsEnabled(director.application)) {
                    logger.debug("Skip loading, should not load");
                    return;
                }

                // The ad unit setting is a JSON array of line items, tried in order
                String[] adUnitIds = null;

                try {
                    JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                    adUnitIds = new String[jsonArray.length()];

                    for (int i = 0; i < adUnitIds.length; ++i) {
                        adUnitIds[i] = jsonArray.getString(i);
                    }
                } catch (JSONException exc) {
                    logger.error(null, exc);
                    adUnitIds = null;
                }

                // Example: a setting of ["u1","u2"] yields two units, tried u1 first and then u2;
                // a parse failure or [] goes to the else branch with isLoading still false, so a
                // later call can try again.
                if (adUnitIds != null && adUnitIds.length > 0) {
                    // Set before the asynchronous request so that calls arriving before a result
                    // are skipped.
                    this.isLoading = true;
                    int newOrientation = this.appContext.getResources().getConfiguration().orientation;
                    // An ad cached under another orientation is discarded here; one that only aged
                    // out stays until a successful load replaces it.
                    if (newOrientation != this.loadedOrientation) {
                        this.appOpenAd = null;
                    }
                    this.loadedOrientation = newOrientation;
                    // Configuration portrait (1) requests a portrait ad (1); landscape (2) and
                    // undefined (0) both request landscape (2).
                    int orientation = newOrientation == 1 ? 1 : 2;
                    // The task holds the request data and the line-item index that
                    // AppOpenLineItemCallback advances; the callback below only sees the chain's
                    // final result.
                    AppOpenLoadTask task = new AppOpenLoadTask();
                    Context context = this.appContext;
                    AdRequest request = (new AdRequest.Builder()).build();
                    AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error) {
                            logger.error(ArgBuilder.builder("==> onAdLoadFailed, errCode: ").append(error.getCode()).append(", msg: ").append(error.getMessage()).append(", retried: ").append((long) AppOpenAdProvider.this.retryPolicy.retryCount).toString(), null);
                            AppOpenAdProvider.this.isLoading = false;
                            // Reached only after every line item has failed; the retry calls
                            // loadAppOpenAd, not loadAd, so retryCount is not reset in between.
                            AppOpenAdProvider.this.retryPolicy.scheduleRetry(new AppOpenRetryCallback(AppOpenAdProvider.this));
                        }

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            logger.debug("==> onAdLoaded");
                            // On success the ad is stored, its load time is recorded for isReady,
                            // and retries are reset.
                            AppOpenAdProvider.this.appOpenAd = ad;
                            AppOpenAdProvider.this.retryPolicy.reset();
                            AppOpenAdProvider.this.isLoading = false;
                            AppOpenAdProvider.this.lastLoadTime = SystemClock.elapsedRealtime();
                        }
                    };
                    task.context = context;
                    task.adUnitIds = adUnitIds;
                    task.adRequest = request;
                    task.orientation = orientation;
                    task.callback = callback;
                    task.lineItemIndex = 0;
                    // The chain starts at index 0; later units are requested only from
                    // AppOpenLineItemCallback.
                    AppOpenAd.load(context, adUnitIds[0], request, orientation, new AppOpenLineItemCallback(task));
                } else {
                    ArgBuilder.appendAndLog("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: ", appOpenAdUnitId, logger);
                }
            }
        }
    }

    @Override
    public void loadAd() {
        // Starts a fresh sequence; internal retries and reloads call loadAppOpenAd directly so
        // that they keep the count.
        this.retryPolicy.reset();
        this.loadAppOpenAd();
    }

    @Override
    public boolean isReady() {
        if (this.appOpenAd != null) {
            long now = SystemClock.elapsedRealtime();
            // A loaded ad is only used within four hours and in the orientation it was loaded for
            if (now - this.lastLoadTime < 14400000L) {
                int orientation = this.appContext.getResources().getConfiguration().orientation;
                if (orientation == this.loadedOrientation) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Mutable state shared by every AppOpenLineItemCallback in one chain; lineItemIndex is the
     * unit being requested and is set back to 0 when the chain ends.
     */
    public static class AppOpenLoadTask {
        public Context context;
        public String[] adUnitIds;
        public AdRequest adRequest;
        public int orientation;
        public AppOpenAd.AppOpenAdLoadCallback callback;
        public int lineItemIndex;

        public AppOpenLoadTask() {
            this.lineItemIndex = 0;
        }
    }
}
