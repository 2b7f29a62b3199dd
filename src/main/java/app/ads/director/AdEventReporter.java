/*
 * Receives AdManager ad lifecycle events for the application, acts on a few of them and only logs
 * the rest through AdLogger. Each ILRD record from onAdLoaded goes to every AdRevenueRegistry
 * listener, may raise a credential warning, and may trigger an on-screen toast. An interstitial
 * close or dismissal stamps AdDirector's shared timestamps, which canShowAd reads to enforce its
 * intervals, and posts an AdPlaceholder event on the default EventBus.
 */
package app.ads.director;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ads.core.AdLogger;
import app.ads.core.AdManager;
import app.ads.core.ILRDInfo;
import app.ads.revenue.AdRevenueRegistry;
import common.ErrorReporter;
import app.config.RemoteConfig;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AdEventReporter implements AdManager.AdEventListener {
    /**
     * This Context is passed to the revenue listeners, the preference lookup and the posted
     * runnables.
     */
    public final Application application;

    public AdEventReporter(Application app) {
        application = app;
    }


    @Override
    public void onActivityChanged(@Nullable Activity activity) {
        // Hands the back-to-front handling to a runnable posted through d.j.b.f.e.k.y.e instead of
        // running it here.
        d.j.b.f.e.k.y.e.post(new BackToFrontSkippedRunnable(activity, application));
    }

    @Override
    public void onAdLoaded(ILRDInfo ilrdInfo) {
        AdDirector.log.info("==> onILRDInfo, ilrdInfo: " + ilrdInfo);
        AdRevenueRegistry ilrdReporter = AdRevenueRegistry.getInstance();
        Objects.requireNonNull(ilrdReporter);
        AdRevenueRegistry.log.debug("==> report, ilrdInfo: " + ilrdInfo);
        // Every registered listener receives the same ILRD record.
        for (AdRevenueRegistry.AdRevenueListener listener : ilrdReporter.listeners) {
            listener.reportAdRevenue(application, ilrdInfo);
        }
        // A warning is raised only when the network is neither of the two excluded names, the
        // third-party placement id is null or empty, and a user segment is present.
        boolean shouldWarnNetworkCredential = !"applovin_sdk".equals(ilrdInfo.networkName)
                && !"admob_native".equals(ilrdInfo.networkName)
                && TextUtils.isEmpty(ilrdInfo.thirdPartyAdPlacementId)
                && ilrdInfo.userSegment != null;
        if (shouldWarnNetworkCredential) {
            // Reporting also needs the remote TrackAdapterCredentialsEnabled flag, which defaults
            // to false.
            if (RemoteConfig.getInstance().getBoolean(
                    RemoteConfig.getInstance().getKey("", "TrackAdapterCredentialsEnabled"), false)) {
                ErrorReporter errorReporter = ErrorReporter.getInstance();
                errorReporter.report(new AdDirector.NetworkCredentialException(ilrdInfo.networkName,
                        ilrdInfo.userSegment));
            }
        }
        SharedPreferences preferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean toastWhenShowAdEnabled = preferences != null && preferences.getBoolean("toast_when_show_ad_enabled", false);
        // The toast is off unless the toast_when_show_ad_enabled preference is set; revenue
        // reporting above runs either way.
        if (!toastWhenShowAdEnabled) {
            return;
        }
        d.j.b.f.e.k.y.e.post(new AdInfoToastRunnable(application, ilrdInfo));
    }

    @Override
    public void onAdLoadStarted(String scene) {
        AdLogger.logVerbose(this, scene);
    }

    @Override
    public void onAdLoadFailed(String scene) {
        AdDirector.log.info("==> onNativeAdShowed, scene: " + scene);
    }

    @Override
    public void onAdShowStarted(String scene) {
        AdLogger.logError(this, scene);
    }

    @Override
    public void onAdShowFailed(String scene) {
        AdLogger.logDebug(this, scene);
    }

    @Override
    public void onAdImpression(String scene) {
        AdLogger.logInfo(this, scene);
    }


    @Override
    public void onInterstitialAdClosed(String scene) {
        AdDirector.log.info("==> onInterstitialAdClosed, scene: " + scene);
        // Both timestamps feed AdDirector.canShowAd, so the global interval and this scene's own
        // interval start counting from now.
        AdDirector.lastInterstitialTime = SystemClock.elapsedRealtime();
        AdDirector.sceneShowTimes.put(scene, SystemClock.elapsedRealtime());
        // Posts code 3 here and code 2 from onAdDismissed, so subscribers can tell the two events
        // apart.
        EventBus.getDefault().post(new AdPlaceholder(3, 1, scene));
        Objects.requireNonNull(AdDirector.host);
    }

    @Override
    public void onAdClicked(String scene) {
        AdLogger.logClosed(this, scene);
    }

    @Override
    public void onAdDismissed(String scene) {
        AdDirector.log.info("==> onInterstitialAdShowed, scene: " + scene);
        // Sets the same timestamps as onInterstitialAdClosed, so whichever of the two runs later
        // sets the interval start.
        AdDirector.lastInterstitialTime = SystemClock.elapsedRealtime();
        AdDirector.sceneShowTimes.put(scene, SystemClock.elapsedRealtime());
        EventBus.getDefault().post(new AdPlaceholder(2, 1, scene));
        Objects.requireNonNull(AdDirector.host);
    }

    @Override
    public void onAdRewarded(String scene) {
        AdLogger.logEvent(this, scene);
    }

    @Override
    public void onRewardedAdLoaded() {
        AdLogger.logShown(this);
    }

    @Override
    public void onRewardedInterstitialAdLoaded() {
        AdLogger.logWarning(this);
    }
}
