/*
 * Builds each AppLovin MAX ad presenter once in the constructor, all sharing one
 * CallbackDispatcher, and hands them out through the AdPresenter getters. setCallback sets the
 * mediation provider, starts SDK initialization and reports completion to the listener. start and
 * destroy only switch SDK verbose logging. The banner presenter is the AdMob one, which preloads
 * nothing.
 */
package ads.max.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;

import ads.admob.AdmobBannerPresenter;
import app.ads.core.AdManager;
import app.ads.core.AdPresenter;
import app.ads.core.CallbackDispatcher;
import app.ads.core.InitializedCallback;
import app.common.Logger;

/**
 * Presenter for AppLovin MAX, the counterpart of AdmobAdsProvider. Each getter returns the same
 * instance built in the constructor, except the native ad presenter.
 */
public class MaxAdsProvider implements AdPresenter {
    public static final Logger logger = new Logger("MaxAdsProvider");

    public final Context appContext;
    public final CallbackDispatcher eventBus;
    public final AppOpenAdProvider appOpenAdProvider;
    public final MaxInterstitialAdProvider interstitialAdProvider;
    public final MaxRewardedAdProvider rewardAdProvider;
    public final AdmobBannerPresenter bannerPresenter;
    public final MaxNativeAdProvider nativeAdProvider;
    public final MaxBannerAdProvider bannerAdProvider;

    public MaxAdsProvider(Context context, CallbackDispatcher callbackDispatcher) {
        this.appContext = context.getApplicationContext();
        this.eventBus = callbackDispatcher;
        this.appOpenAdProvider = new AppOpenAdProvider(context, callbackDispatcher);
        this.interstitialAdProvider = new MaxInterstitialAdProvider(callbackDispatcher);
        this.rewardAdProvider = new MaxRewardedAdProvider(callbackDispatcher);
        // Banners load when shown under either mediation, so there is nothing MAX-specific to
        // preload.
        this.bannerPresenter = new AdmobBannerPresenter(context, callbackDispatcher);
        this.nativeAdProvider = new MaxNativeAdProvider(context);
        this.bannerAdProvider = new MaxBannerAdProvider(context, callbackDispatcher);
    }

    @Override
    public void attach(Activity activity) {
        // Opens the MAX mediation debugger on every attach.
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public AdManager.AdShower getShower() {
        // The shower is the MAX banner provider, which is a different object from the AdMob banner
        // presenter returned by getBannerPresenter.
        return bannerAdProvider;
    }

    @Override
    public AdManager.RewardedPresenter getRewardedPresenter() {
        return rewardAdProvider;
    }

    @Override
    public AdManager.BannerPresenter getBannerPresenter() {
        return bannerPresenter;
    }

    @Override
    public AdManager.InterstitialPresenter getInterstitialPresenter() {
        return interstitialAdProvider;
    }

    @Override
    public AdManager.NativePresenter getNativeAdLoader() {
        return nativeAdProvider;
    }

    @Override
    public AdManager.NativeAdPresenter<?, ?, ?> getNativeAdPresenter() {
        // Builds a new presenter on each call, unlike the other getters; every one of them shares
        // the event bus.
        return new MaxNativeAdPresenter(eventBus);
    }

    @Override
    public AdManager.AppOpenPresenter getAppOpenPresenter() {
        return appOpenAdProvider;
    }

    @Override
    public void start() {
        // start switches verbose logging on and destroy switches it off; neither one starts nor
        // stops any ads.
        AppLovinSdk.getInstance(appContext).getSettings().setVerboseLogging(true);
    }

    @Override
    public void destroy() {
        AppLovinSdk.getInstance(appContext).getSettings().setVerboseLogging(false);
    }

    @Override
    public void setCallback(@NonNull PresenterListener listener) {
        logger.info("==> initialize");
        AppLovinSdk sdk = AppLovinSdk.getInstance(appContext);
        // The mediation provider is set before initializeSdk is called.
        sdk.setMediationProvider("max");
        // The listener must also implement InitializedCallback; if it does not, the cast throws
        // ClassCastException when initialization completes.
        sdk.initializeSdk(configuration -> ((InitializedCallback) listener).onInitialized());
    }
}
