/*
 * Runs the debug screen's test actions, chosen by itemId. 5 attaches the activity to the
 * presenter, 14 loads a native ad straight through AdLoader, and 11 clears and hides both ad
 * containers. 10 shows a rewarded ad, 7 a banner, 9 an interstitial and 8 a native ad, all through
 * AdManager. Other ids do nothing. Items 7 and 8 destroy the ad they stored on the activity before
 * loading the next, so only one of each stays alive.
 */
package app.ads.director;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import app.ads.core.AdConfigHolder;
import app.ads.core.AdManager;
import app.ads.core.AdPresenter;
import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.ads.core.PresentNativeAdRunnable;
import app.billing.LicenseChecker;

import java.util.Objects;

public final class DebugItemClickListener implements ThinkListItemView.OnItemClickListener {
    public final AdsDebugActivity activity;

    public DebugItemClickListener(AdsDebugActivity adsDebugActivity) {
        this.activity = adsDebugActivity;
    }

    @Override
    public final void onItemClick(View view, int itemPosition, int itemId) {
        AdsDebugActivity adsDebugActivity = this.activity;
        Objects.requireNonNull(adsDebugActivity);
        if (itemId == 5) {
            AdPresenter adPresenter = AdManager.getInstance().presenter;
            // With no presenter, the click does nothing.
            if (adPresenter != null) {
                adPresenter.attach(adsDebugActivity);
            }
        } else {
            // Stays null unless item 8 passes every check; only the item 8 branch writes it back
            // to the activity.
            AdManager.NativeAdPresenter nativeAdPresenter = null;
            if (itemId == 14) {
                // Bypasses AdManager entirely; setStartMuted(false) lets native video start with
                // sound, and the results go to the AdsDebug listeners.
                new AdLoader.Builder(adsDebugActivity, "ca-app-pub-0000000000000000/0000000000").forNativeAd(new AdsDebugNativeListener(adsDebugActivity)).withAdListener(new AdsDebugAdListener(adsDebugActivity)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build()).build().loadAd(new AdRequest.Builder().build());
            } else if (itemId == 11) {
                ViewGroup viewGroup = (ViewGroup) adsDebugActivity.findViewById(R.id.banner_ad_container);
                viewGroup.removeAllViews();
                // 8 is View.GONE, so the emptied container takes no space until item 7 makes the
                // banner container visible again.
                viewGroup.setVisibility(8);

                ViewGroup adContainer = (ViewGroup) adsDebugActivity.findViewById(R.id.native_ad_container);
                adContainer.removeAllViews();
                // The native container stays GONE, since item 8 does not change its visibility.
                adContainer.setVisibility(8);
            } else if (itemId == 10) {
                AdManager.getInstance().showRewardedAd(adsDebugActivity, "R_Test", DebugRewardedAdCallback.INSTANCE);
            } else if (itemId == 7) {
                AdManager.AdInstance adInstance = adsDebugActivity.bannerAd;
                // Destroyed and cleared first, so repeated taps never leave two banners alive and
                // destroy runs once per instance.
                if (adInstance != null) {
                    adInstance.destroy();
                    adsDebugActivity.bannerAd = null;
                }
                ViewGroup viewGroup2 = (ViewGroup) adsDebugActivity.findViewById(R.id.banner_ad_container);
                viewGroup2.setVisibility(0);
                // DebugAdCallback stores the new instance in bannerAd for the next tap to destroy.
                AdManager.getInstance().showAd(adsDebugActivity, viewGroup2, "B_Test", new DebugAdCallback(adsDebugActivity));
            } else if (itemId == 9) {
                AdManager adManager = AdManager.getInstance();
                AdsDebugInterstitialCallback adsDebugInterstitialCallback = new AdsDebugInterstitialCallback(adsDebugActivity);
                // Without config or presenter, the callback hears onAdFailedToShow at once, so it
                // is notified either way.
                if (adManager.config == null || adManager.interstitialPresenter == null) {
                    adsDebugInterstitialCallback.onAdFailedToShow();
                } else {
                    adManager.interstitialPresenter.show(adsDebugActivity, "I_Test", adsDebugInterstitialCallback);
                }
            } else if (itemId == 8) {
                AdManager.NativeAdHolder nativeAdRenderer = adsDebugActivity.nativeAdRenderer;
                if (nativeAdRenderer != null) {
                    nativeAdRenderer.destroy();
                    adsDebugActivity.nativeAdRenderer = null;
                }
                // The old holder has already been cleared above, so an unavailable placement
                // leaves nativeAdRenderer null and the container untouched.
                if (!AdManager.getInstance().isAdAvailable(AdType.Native, "N_test")) {
                    return;
                }
                ViewGroup viewGroup3 = (ViewGroup) adsDebugActivity.findViewById(R.id.native_ad_container);
                View inflate = View.inflate(adsDebugActivity, R.layout.view_ads_native_1_placeholder, null);
                // The placeholder replaces earlier content; -1 and -2 are MATCH_PARENT width and
                // WRAP_CONTENT height.
                if (inflate != null) {
                    viewGroup3.removeAllViews();
                    viewGroup3.addView(inflate, new ViewGroup.LayoutParams(-1, -2));
                }
                AdManager adManager2 = AdManager.getInstance();
                DebugNativeLoadCallback debugNativeLoadCallback = new DebugNativeLoadCallback(adsDebugActivity, viewGroup3, "N_test");
                AdsConfig adsConfig = adManager2.config;
                // If the config, a non-empty native unit id or the presenter is missing, nothing
                // loads and the placeholder stays.
                if (adsConfig != null && !TextUtils.isEmpty(adsConfig.nativeAdUnitId) && adManager2.presenter != null) {
                    AdConfigHolder adConfigHolder = adManager2.adPlacementChecker;
                    if (adConfigHolder != null) {
                        BackToFrontAdGate adGate = (BackToFrontAdGate) adConfigHolder;
                        // The same test as BackToFrontAdGate.isAdEnabled, written out; the cast
                        // above requires the checker to be a BackToFrontAdGate.
                        if (!LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                                && AdConfigPrefs.isAdsEnabled(adGate.application)) {
                            AdManager.NativeAdPresenter nativeAdPresenter2 = adManager2.presenter.getNativeAdPresenter();
                            // The listener is set before the post, so it is in place when
                            // PresentNativeAdRunnable runs on the main handler.
                            nativeAdPresenter2.loadListener = debugNativeLoadCallback;
                            adManager2.mainHandler.post(new PresentNativeAdRunnable(adManager2, nativeAdPresenter2));
                            nativeAdPresenter = nativeAdPresenter2;
                        }
                    }
                }
                // Kept for the next tap to destroy; null when any check failed.
                adsDebugActivity.nativeAdRenderer = nativeAdPresenter;
            }
        }
    }
}
