/*
 * Shows a MAX banner on request, with no preloading. showAd fails the callback synchronously when
 * the config is missing, the banner unit id is empty or the placement gate refuses the scene.
 * Otherwise it posts a MaxBannerLoadTask to the parent view, so the work runs later on the UI
 * thread rather than inside this call. MaxBannerView wraps the MaxAdView handed to the caller,
 * turning show, pause and destroy into auto-refresh and teardown calls.
 */
package ads.max.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAdView;

import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.CallbackDispatcher;

import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;

import app.common.Logger;

/**
 * Banner Ad  实时请求无预加载
 */
public class MaxBannerAdProvider implements AdManager.AdShower {
    public static final Logger logger = new Logger("MaxBannerAdProvider");
    public final Context appContext;
    public final CallbackDispatcher eventBus;
    public final AdManager instance;

    public MaxBannerAdProvider(Context context, CallbackDispatcher callbackDispatcher) {
        appContext = context.getApplicationContext();
        eventBus = callbackDispatcher;
        instance = AdManager.getInstance();
    }

    @Override
    public void showAd(final Activity owner, final ViewGroup parent, final String s,
                       @NonNull final AdManager.AdShowCallback listener) {
        final AdsConfig config = instance.config;
        if (config == null) {
            listener.onAdFailedToShow();
            return;
        }
        String adUnitId = config.bannerAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("BannerAdUnitId is empty, do not load");
            listener.onAdFailedToShow();
            return;
        }
        if (!AdDirector.canShowAd(((BackToFrontAdGate) instance.adPlacementChecker).application, AdType.Banner, s)) {
            logger.info("Skip showAd, should not show");
            listener.onAdFailedToShow();
            return;
        }
        // Every failure before this point is reported synchronously; from here on, results arrive
        // asynchronously through the task.
        parent.post(new MaxBannerLoadTask(this, adUnitId, s, listener, owner, parent));
    }

    public static class MaxBannerView implements AdManager.AdInstance {
        public final MaxAdView adView;
        public final String scene;

        public MaxBannerView(MaxAdView adView, String scene) {
            this.adView = adView;
            this.scene = scene;
        }

        @Override
        public void show() {
            logger.info("==> resume, scene: " + scene);
            adView.startAutoRefresh();
        }

        @Override
        public void pause() {
            logger.info("==> pause, scene: " + scene);
            // The extra parameter is set before auto-refresh is stopped, so it is already in place
            // for that stop.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }

        @Override
        public void destroy() {
            logger.info("==> destroy, scene: " + scene);
            adView.destroy();
        }
    }

}
