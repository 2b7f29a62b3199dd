/*
 * Builds one provider per ad format in the constructor, each given the same context and callback
 * dispatcher, and returns them from the AdPresenter getters so callers reach every format through
 * this object. The field names do not match the getters: getBannerPresenter returns
 * nativeAdProvider, getNativeAdLoader returns splashAdProvider, and getShower returns
 * bannerAdProvider. setCallback starts the Mobile Ads SDK, and its listener is told of completion
 * through AdmobInitListener.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.core.AdManager.AppOpenPresenter;
import app.ads.core.AdManager.AdShower;
import app.ads.core.AdManager.InterstitialPresenter;
import app.ads.core.AdManager.BannerPresenter;
import app.ads.core.AdManager.RewardedPresenter;
import app.ads.core.AdManager.NativeAdPresenter;
import app.ads.core.AdManager.NativePresenter;
import app.ads.core.AdPresenter;
import app.ads.core.AdPresenter.PresenterListener;
import app.ads.core.CallbackDispatcher;
import app.common.Logger;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;

public class AdmobAdsProvider implements AdPresenter {

    public static final Logger logger = Logger.forClass(AdmobAdsProvider.class);

    /**
     * Shared dispatcher handed to the sub-providers that take one and to each native ad presenter;
     * the events they raise go out through it.
     */
    public final CallbackDispatcher config;
    public final Context appContext;
    public final AppOpenAdProvider appOpenAdProvider;
    public final AdmobRewardedAdProvider rewardAdProvider;
    public final AdmobInterstitialProvider interstitialAdProvider;
    public final AdmobBannerPresenter nativeAdProvider;
    public final AdmobNativeAdProvider splashAdProvider;
    public final BannerAdProvider bannerAdProvider;

    public AdmobAdsProvider(Context context, CallbackDispatcher callbackDispatcher) {
        // The application context is kept rather than the one passed in, so this provider does not
        // hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.config = callbackDispatcher;
        this.rewardAdProvider = new AdmobRewardedAdProvider(context, callbackDispatcher);
        this.interstitialAdProvider = new AdmobInterstitialProvider(context, callbackDispatcher);
        this.nativeAdProvider = new AdmobBannerPresenter(context, callbackDispatcher);
        this.splashAdProvider = new AdmobNativeAdProvider();
        this.bannerAdProvider = new BannerAdProvider(context, callbackDispatcher);
        this.appOpenAdProvider = new AppOpenAdProvider(context, callbackDispatcher);
    }

    @Override
    public void attach(Activity activity) {
        // Opens the Google Mobile Ads mediation test suite on the given activity; nothing else is
        // attached here.
        MediationTestSuite.launch(activity);
    }

    @Override
    public AdShower getShower() {
        return bannerAdProvider;
    }

    @Override
    public RewardedPresenter getRewardedPresenter() {
        return rewardAdProvider;
    }

    @Override
    public BannerPresenter getBannerPresenter() {
        return nativeAdProvider;
    }

    @Override
    public InterstitialPresenter getInterstitialPresenter() {
        return interstitialAdProvider;
    }

    @Override
    public NativePresenter getNativeAdLoader() {
        return splashAdProvider;
    }

    @Override
    public NativeAdPresenter<?, ?, ?> getNativeAdPresenter() {
        // Unlike the other getters, this builds a new presenter on every call, so callers should
        // keep the instance they receive.
        return new AdmobNativeAdPresenter(config);
    }

    @Override
    public AppOpenPresenter getAppOpenPresenter() {
        return appOpenAdProvider;
    }

    @Override
    public void start() {
        // Only logs a warning; start and destroy change no state.
        logger.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public void destroy() {
        logger.warn("Admob does not support disable log programmatically", null);

    }

    @Override
    public void setCallback(@NonNull PresenterListener listener) {
        logger.info("==> initialize");
        // Initialization is asynchronous; the listener is notified only when the SDK calls back
        // into AdmobInitListener.
        MobileAds.initialize(this.appContext, new AdmobInitListener(listener));
    }
}
