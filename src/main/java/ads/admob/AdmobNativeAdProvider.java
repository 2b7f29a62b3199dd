/*
 * Loads one AdMob native ad at a time into nativeAd and hands it to an AdmobNativeAdPresenter
 * through consume. loadNative checks, in order, the config, the unit id, whether an ad is already
 * loaded or loading, the foreground state, the license and ad settings, and the held activity. It
 * then starts an AdLoader request, using a NativeAdLoadedListener for success and a RetryHandler
 * whose failure path schedules a retry. consume passes the held ad on, clears it and starts the
 * next load at once. pause, resume and loadAd reset the retry helper, and resume loads only when
 * no ad is held.
 */
package ads.admob;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsAppStateController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.core.AdRetryHelper;
import app.ads.core.AdsConfig;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.billing.LicenseChecker;
import app.common.Logger;

public class AdmobNativeAdProvider implements AdManager.NativePresenter {

    public static final Logger LOG = new Logger("AdmobNativeAdProvider");
    public final AdManager adManager;
    /**
     * Raised before the request and cleared in the failure handler below; the success path goes to
     * NativeAdLoadedListener, which receives this provider.
     */
    public boolean loading = false;
    @NonNull
    public final AdRetryHelper retryPolicy;
    /**
     * Non-null means a loaded ad is waiting to be consumed; consume hands it over and nulls the
     * field.
     */
    public NativeAd nativeAd;

    public AdmobNativeAdProvider() {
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
        if (nativeAd == null) {
            retryPolicy.reset();
            loadNative();
        }
    }

    @Override
    public boolean isReady() {
        return nativeAd != null;
    }

    @Override
    public void consume(AdManager.NativeAdHolder renderer) {
        // When no ad is held, or the renderer is of another type, the call does nothing and the
        // held ad stays.
        if (nativeAd == null) {
            return;
        }
        if(renderer instanceof AdmobNativeAdPresenter){
            ((AdmobNativeAdPresenter)renderer).onAdLoaded(nativeAd, null, null);
            // Ownership passes to the presenter. Clearing the field lets loadNative get past its
            // already-loaded gate.
            nativeAd=null;
            loadNative();

        }
    }

    /**
     * Each gate returns without scheduling a retry, so only a failed SDK load keeps the retry
     * chain going.
     */
    public final void loadNative() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.config;
        if (config == null) {
            return;
        }
        String adUnitId = config.nativeAdUnitId;

        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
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

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Raised before the asynchronous request, so overlapping calls stop at the loading gate.
        loading = true;
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new RetryHandler() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        LOG.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
                        nativeAd = null;
                        // Reset before scheduling, so the retried load is not stopped by the
                        // loading gate.
                        loading = false;
                        // Here "this" is the RetryHandler, whose provider field points back at
                        // this provider.
                        retryPolicy.scheduleRetry(new InterstitialRetryCallback(this));
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadAd() {
        // An explicit request resets the retry state and then loads; all gates still apply.
        retryPolicy.reset();
        this.loadNative();
    }


    /**
     * Load listener of one request; its retry reloads through the provider.
     */
    public class RetryHandler extends AdListener {
        /**
         * Captures the enclosing provider, so code that holds only the listener can reach it.
         */
        public final AdmobNativeAdProvider provider = AdmobNativeAdProvider.this;
    }
}
