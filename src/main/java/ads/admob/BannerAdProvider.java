/*
 * Decides whether a banner may be shown for a scene and, if so, hands the actual loading to a
 * BannerLoadTask posted on the container view. A missing config, an empty banner unit id or a
 * failed placement check each report onAdFailedToShow before showAd returns. BannerAdView wraps a
 * shown AdView so callers can resume, pause and destroy it through AdInstance.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;

import app.ads.core.AdManager;
import app.ads.core.AdManager.AdInstance;
import app.ads.core.AdManager.AdShowCallback;
import app.ads.core.AdManager.AdShower;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.common.Logger;
import app.util.ArgBuilder;

public class BannerAdProvider implements AdShower {

    public static final Logger logger = new Logger("AdmobBannerAdProvider");
    public final Context appContext;
    public final CallbackDispatcher config;
    public final AdManager adManager;

    public BannerAdProvider(Context context, CallbackDispatcher callbackDispatcher) {
        this.appContext = context.getApplicationContext();
        this.config = callbackDispatcher;
        this.adManager = AdManager.getInstance();
    }

    @Override
    public void showAd(final Activity activity, final ViewGroup adContainerView, final String scene, @NonNull final AdShowCallback callback) {
        AdsConfig config = this.adManager.config;
        // Without loaded config no unit id is known, so the show fails at once.
        if (config == null) {
            callback.onAdFailedToShow();
        } else {
            String adUnitId = config.bannerAdUnitId;
            if (TextUtils.isEmpty(adUnitId)) {
                logger.debug("BannerAdUnitId is empty, do not load");
                callback.onAdFailedToShow();
            } else if (!AdDirector.canShowAd(((BackToFrontAdGate) this.adManager.adPlacementChecker).application, AdType.Banner, scene)) {
                logger.debug("Skip showAd, should not show");
                callback.onAdFailedToShow();
            } else {
                // post runs the task later on the thread that owns the container, so showAd
                // returns before any loading starts.
                adContainerView.post(new BannerLoadTask(this, adUnitId, adContainerView, scene, callback));
            }
        }
    }

    /**
     * Lifecycle wrapper over a banner that has recorded an impression, mapping AdInstance calls
     * onto the AdView.
     */
    public static class BannerAdView implements AdInstance {
        public final AdView adView;
        public final String scene;

        @Override
        public void show() {
            ArgBuilder.appendAndLog(ArgBuilder.builder("==> resume, scene: "), this.scene, logger);
            // show resumes the existing view; it does not add the view to any layout.
            this.adView.resume();
        }

        @Override
        public void destroy() {
            ArgBuilder.appendAndLog(ArgBuilder.builder("==> destroy, scene: "), this.scene, logger);
            this.adView.destroy();
        }

        @Override
        public void pause() {
            ArgBuilder.appendAndLog(ArgBuilder.builder("==> pause, scene: "), this.scene, logger);
            this.adView.pause();
        }

        public BannerAdView(AdView adView, String scene) {
            this.adView = adView;
            this.scene = scene;
        }
    }
}
