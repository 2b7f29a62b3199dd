/*
 * Builds, sizes, attaches and loads one MAX adaptive banner each time it runs. It wires
 * MaxBannerListener for ad events and BannerRevenueListener for revenue. Each run creates a new
 * MaxAdView, so running the task twice adds two banners to the container. Local extra parameters
 * from the show callback are applied after the built-in scene parameter, so a "scene" key among
 * them overrides it.
 */
package ads.max.provider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

import app.ads.core.AdManager;

public final class MaxBannerLoadTask implements Runnable {
    public final MaxBannerAdProvider provider;
    public final String adUnitId;
    public final String scene;
    public final AdManager.AdShowCallback showCallback;
    public final Activity activity;
    public final ViewGroup container;

    public MaxBannerLoadTask(MaxBannerAdProvider providerPresenter, String adUnitId, String scene, AdManager.AdShowCallback showCallback, Activity activity, ViewGroup container) {
        this.provider = providerPresenter;
        this.adUnitId = adUnitId;
        this.scene = scene;
        this.showCallback = showCallback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run() {
        MaxBannerAdProvider maxBannerAdProvider = this.provider;
        String adUnitId = this.adUnitId;
        String scene = this.scene;
        AdManager.AdShowCallback showCallback = this.showCallback;
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // The view is created with the provider's application context, while the activity is used
        // only to measure the adaptive height.
        MaxAdView maxAdView = new MaxAdView(adUnitId, maxBannerAdProvider.appContext);
        maxAdView.setListener(new MaxBannerListener(maxBannerAdProvider, scene, showCallback, maxAdView));

        // Stretch to the width of the screen
        int height;
        MaxAdFormat adFormat = MaxAdFormat.BANNER;

        //Retrieve adaptive height in Density-independent Pixel (DP)
        height = adFormat.getAdaptiveSize(activity).getHeight();

        // FrameLayout params take pixels, so the dp height is converted first; for example, 50 dp
        // at a screen density of 3 gives 150 px.
        int heightPx = AppLovinSdkUtils.dpToPx(maxBannerAdProvider.appContext, height);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // Tells the SDK that the view is sized as an adaptive banner, which matches the height
        // measured above.
        maxAdView.setExtraParameter("adaptive_banner", "true");

        maxAdView.setRevenueListener(new BannerRevenueListener(maxBannerAdProvider, container, scene));
        maxAdView.setLocalExtraParameter("scene", scene);


        // The view is added before loadAd, so it already takes its measured height in the
        // container while the ad loads.
        container.addView(maxAdView);

        Map<String, Object> localExtraParameters = showCallback.getLocalExtraParameters();
        if (localExtraParameters != null) {
            for (Map.Entry<String, Object> stringObjectEntry : localExtraParameters.entrySet()) {
                maxAdView.setLocalExtraParameter(stringObjectEntry.getKey()
                        , stringObjectEntry.getValue());
            }
        }

        // Load the ad
        maxAdView.loadAd();
    }
}
