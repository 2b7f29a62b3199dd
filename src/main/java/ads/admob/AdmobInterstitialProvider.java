/*
 * Loads and shows one AdMob interstitial at a time, keeping the loaded ad in interstitialAd, which
 * is exactly what isReady reports. loadInterstitial runs a chain of gates and then starts one
 * asynchronous load, guarded by the loading flag. A failed load hands the retry helper a
 * RetryLoadCallback, which calls loadInterstitial again. show hands the held ad to the SDK; once
 * the ad is dismissed or fails to show, the field is cleared and the next load starts. loadAd
 * always resets the retry helper before loading, resume does so only when no ad is held, and pause
 * just resets it.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsAppStateController;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

public class AdmobInterstitialProvider implements AdManager.InterstitialPresenter {
    public static final Logger LOG = new Logger("AdmobInterstitialAdProvider");
    public final Context appContext;
    public final CallbackDispatcher eventDispatcher;
    public final AdManager adManager;
    /**
     * Set just before the SDK load starts and cleared in both load callbacks, so calls made while
     * a load is pending skip instead of sending a second request.
     */
    public boolean loading = false;
    @NonNull
    public final AdRetryHelper retryPolicy;
    /**
     * Null until a load succeeds, and null again after the shown ad is dismissed or fails to show;
     * it stays set while the ad is on screen.
     */
    public InterstitialAd interstitialAd;


    public AdmobInterstitialProvider(Context context, CallbackDispatcher eventDispatcher) {
        // Kept as the application context so the provider holds no activity;
        // InterstitialPaidListener reads it when reporting.
        this.appContext = context.getApplicationContext();
        this.eventDispatcher = eventDispatcher;
        adManager = AdManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    @Override
    public void pause() {
        LOG.debug("==> pauseLoadAd");
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");
        // A held ad is kept untouched; only when none is held does the reset start a fresh retry
        // series before loading.
        if (interstitialAd == null) {
            retryPolicy.reset();
            loadInterstitial();
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull final String scene, @Nullable final AdManager.AdCloseCallback callback) {
        // Both refusals report through onAdFailedToShow and return without touching the held ad or
        // starting a load. The cast requires the manager's placement checker to be a
        // BackToFrontAdGate.
        if (!AdDirector.canShowAd(((BackToFrontAdGate) adManager.adPlacementChecker).application, AdType.Interstitial, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        if (!isReady()) {
            LOG.error("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        // The paid listener is bound to this local ad object, while the content callback below
        // works on the field.
        InterstitialAd interstitialAd1 = interstitialAd;

        interstitialAd1.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd1, scene));
        interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("The ad was dismissed.");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Cleared after the caller's callback and before the reload, because
                // loadInterstitial skips while an ad is held.
                interstitialAd = null;
                eventDispatcher.dispatchAll(new InterstitialClosedAction(scene));
                loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOG.debug("The ad failed to show, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                if (callback != null) {
                    callback.onAdFailedToShow();
                }
                // Same order as on dismissal, but no closed event is dispatched on this path.
                interstitialAd = null;
                loadInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("The ad was shown.");
                if (callback != null) {
                    callback.onAdShowed();
                }
                // Only notifies; the ad field stays set until dismissal or a show failure.
                eventDispatcher.dispatchAll(new ShowedEventAction(scene));
            }
        });
        interstitialAd1.show(activity);
    }

    /**
     * Every gate below returns without scheduling a retry, so a skipped load ends the retry chain
     * until some caller runs this again.
     */
    public final void loadInterstitial() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.config;
        if (config == null) {
            return;
        }
        String adUnitId = config.interstitialAdUnitId;

        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isAppForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        // Loads only when the license check fails and the ad config allows loading
        BackToFrontAdGate checker = (BackToFrontAdGate) adManager.adPlacementChecker;
        // Skips when licensed or when the ad config turns ads off.
        if (!(!LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                && AdConfigPrefs.isAdsEnabled(checker.application))) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The SDK load is started with the currently held activity rather than the application
        // context.
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        loading = true;
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                LOG.debug("==> onAdLoaded");
                interstitialAd = ad;
                // A success ends the retry series, so a later failure starts counting afresh.
                retryPolicy.reset();
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage() + ", retried: " + retryPolicy.retryCount, null);
                interstitialAd = null;
                // Cleared before scheduling, so the retried loadInterstitial gets past the loading
                // gate.
                loading = false;

                retryPolicy.scheduleRetry(new RetryLoadCallback(AdmobInterstitialProvider.this));
            }
        });
    }

    @Override
    public void loadAd() {
        // An explicit request resets the retry state and then loads; all gates still apply.
        retryPolicy.reset();
        this.loadInterstitial();
    }
}
