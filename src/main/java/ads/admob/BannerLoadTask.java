/*
 * Runnable that creates an AdMob AdView for the given unit id and adds it to the container. It
 * sizes the view as an anchored adaptive banner for the container's current width, attaches
 * BannerAdListener and BannerPaidListener, and starts the load. The width is read when run
 * executes, so it reflects a real size only once the container has been laid out.
 */
package ads.admob;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

import app.ads.core.AdManager;

public final class BannerLoadTask implements Runnable {
    public final String adUnitId;
    public final ViewGroup adContainer;
    public final String placement;
    public final AdManager.AdShowCallback callback;
    public final BannerAdProvider provider;

    public BannerLoadTask(BannerAdProvider provider, String str, ViewGroup viewGroup, String placement,
            AdManager.AdShowCallback adShowCallback) {
        this.provider = provider;
        this.adUnitId = str;
        this.adContainer = viewGroup;
        this.placement = placement;
        this.callback = adShowCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BannerAdProvider bp = this.provider;
        String adUnitId = this.adUnitId;
        ViewGroup adContainer = this.adContainer;
        String placement = this.placement;
        AdManager.AdShowCallback callback = this.callback;
        // Fails fast with a NullPointerException, before any view is created, when no provider was
        // given.
        Objects.requireNonNull(bp);

        AdView adView = new AdView(bp.appContext);
        adView.setAdUnitId(adUnitId);
        // Added before the request, so the view is already in place when the ad arrives.
        adContainer.addView(adView);
        AdRequest request = new AdRequest.Builder().build();

        float density = adContainer.getResources().getDisplayMetrics().density;
        // Converts pixels to dp for the adaptive size: a 1080 px container at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (adContainer.getWidth() / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(bp.appContext, adWidth);
        BannerAdProvider.logger.debug(
                "adContainer.width: " + adContainer.getWidth() + ", adSize: " + adSize);

        adView.setAdSize(adSize);
        adView.setAdListener(new BannerAdListener(bp, placement, callback, adView));
        adView.setOnPaidEventListener(new BannerPaidListener(bp, adView, placement));
        adView.loadAd(request);
    }
}
