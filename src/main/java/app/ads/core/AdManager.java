/*
 * Central ad facade kept as a lazily created singleton, holding the config, an init flag, a
 * main-thread handler, the listener dispatcher and one presenter per ad format. startLoading and
 * the initialization callback both end in loadAds once an activity is held and initialized is
 * true. Readiness checks and show requests go to the matching presenter, or report failure
 * straight to the caller when config or presenter is missing.
 */
package app.ads.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.R;

import app.ads.director.AdDirector;
import app.ads.director.AdsDebugNativeCallback;
import app.ads.director.BackToFrontAdGate;
import app.ads.director.DebugNativeLoadCallback;

import app.common.Logger;

import java.util.Map;

public class AdManager {

    // AdManager是广告系统的核心门面类，采用单例模式设计，提供统一的广告管理接口
    // 负责广告加载和显示调度
    public static final Logger LOG = Logger.forClass(AdManager.class);

    // 单例实例
    public static volatile AdManager instance;

    // 恢复各类广告的加载
    public static void resumeLoadAds(AdManager manager) {
        // No null checks here, so every presenter must be set before this is called.
        LOG.debug("==> resumeLoadAds");
        // Resumes in a fixed order, app open first and native last; a missing presenter throws
        // NullPointerException and every presenter after it stays paused.
        manager.appOpenPresenter.resume();
        manager.interstitialPresenter.resume();
        manager.rewardedPresenter.resume();
        manager.bannerPresenter.resume();
        manager.nativePresenter.resume();
    }

    // 公共方法：获取AdManager单例实例
    // 双重检查锁定模式确保线程安全
    public static AdManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second,
        // under the class lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    // 公开方法：检查插页广告是否已准备就绪
    // 业务逻辑：验证插页广告呈现器是否存在且已加载完成
    public boolean isInterstitialReady() {
        // Reads the field once into a local so the null test and isReady use the same reference
        // even if the field is reassigned in between.
        InterstitialPresenter interstitial = interstitialPresenter;
        return interstitial != null && interstitial.isReady();
    }

    // 公开方法：检查激励广告是否已准备就绪
    // 业务逻辑：验证激励广告呈现器是否存在且已加载完成
    public boolean isRewardedReady() {
        RewardedPresenter rewarded = rewardedPresenter;
        return rewarded != null && rewarded.isReady();
    }

    // 加载各类广告资源
    public final void loadAds() {
        LOG.debug("==> loadAds");
        // All five presenter fields must be set before this runs; otherwise the first null one
        // throws and the formats after it in this order never start loading.
        appOpenPresenter.loadAd();

        interstitialPresenter.loadAd();
        rewardedPresenter.loadAd();
        bannerPresenter.loadAd();
        nativePresenter.loadAd();
    }

    // 公开方法：检查特定广告类型是否可用
    // 业务逻辑：验证该广告位允许展示，且配置中存在对应的广告单元ID
    public boolean isAdAvailable(@NonNull AdType adType, @NonNull String placement) {
        // Both gates must pass: with no checker set the result is false, and an ad type allowed by
        // AdDirector still yields false when getAdUnitId returns null or an empty string.
        AdConfigHolder checker = adPlacementChecker;
        // The checker is cast to BackToFrontAdGate to reach its application, so adPlacementChecker
        // must hold that type here.
        if (checker != null && AdDirector.canShowAd(((BackToFrontAdGate) checker).application, adType, placement)) {
            AdsConfig config = this.config;
            // Returns false for null or empty IDs.
            return config != null && !TextUtils.isEmpty(config.getAdUnitId(adType));
        }
        return false;
    }

    // 公开方法：显示广告
    // 配置或展示器不存在时直接回调展示失败
    public void showAd(Activity activity, ViewGroup group, String placement, @NonNull AdShowCallback callback) {

        // On a missing config or shower the caller hears onAdFailedToShow synchronously; otherwise
        // the shower receives the callback and reports the outcome itself.
        if (config == null || shower == null) {
            callback.onAdFailedToShow();
        } else {
            shower.showAd(activity, group, placement, callback);
        }
    }

    // 公开方法：显示激励广告
    // 配置或激励广告呈现器不存在时直接回调展示失败
    public void showRewardedAd(@NonNull Activity activity, String placement, @NonNull RewardedCallback callback) {
        if (config == null || rewardedPresenter == null) {
            callback.onAdFailedToShow();
        } else {
            rewardedPresenter.show(activity, placement, callback);
        }
    }

    // 公开方法：开始广告加载
    // 记录当前Activity，并在系统初始化完成后加载广告
    public void startLoading(Activity activity) {
        LOG.debug("==> startLoading");
        // Only the first activity is recorded; later calls leave an already held activity in
        // place.
        if (ActivityHolder.getInstance().activity == null) {
            ActivityHolder.getInstance().activity = activity;
        }

        // Before initialization this only records the activity; InitializedCallback loads ads once
        // it sets the flag and finds that activity, so either order reaches loadAds.
        if (initialized) {
            loadAds();
        }
    }

    // 配置和状态管理
    // config: 广告系统配置对象
    // initialized: 初始化状态标志
    // mainHandler: 主线程消息处理器
    // listenerDispatcher: 广告事件监听器分发器
    // presenter: 广告展示器引用
    public AdsConfig config;
    /**
     * InitializedCallback sets this to true; loading, pausing and the network resume path all
     * check it before touching presenters.
     */
    public boolean initialized = false;

    /**
     * Bound to the main looper, so tasks posted here, such as the network resume runnable, run on
     * the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listener actions such as ShowActivityCallback and the string callbacks are broadcast to
     * every registered listener through this dispatcher.
     */
    public final CallbackDispatcher listenerDispatcher = new CallbackDispatcher();
    public AdPresenter presenter;
    /**
     * isAdAvailable consults this gate, and InitializedCallback requires it to be non-null.
     */
    public AdConfigHolder adPlacementChecker;

    // 广告组件和展示器
    // 横幅广告展示器、激励广告展示器、原生广告展示器、广告展示器、应用开屏广告展示器、插页广告展示器
    // As the presenters fill them (AdPresenter getters): appOpenPresenter is the app-open ad
    // (AdCallback), interstitialPresenter the interstitial (AdCloseCallback), rewardedPresenter the
    // rewarded video (RewardedCallback), shower the banner.
    public BannerPresenter bannerPresenter;
    public RewardedPresenter rewardedPresenter;
    public NativePresenter nativePresenter;
    public AdShower shower;
    public AppOpenPresenter appOpenPresenter;
    public InterstitialPresenter interstitialPresenter;

    // 广告事件监听器
    public interface AdEventListener {
        void onActivityChanged(@Nullable Activity activity);

        /**
         * onAdLoadStarted, onAdLoadFailed, onAdShowFailed and onAdRewarded are each fed by a
         * listener action that passes one stored string.
         */
        void onAdLoadStarted(String value);

        void onAdLoadFailed(String value);

        void onAdClicked(String value);

        void onAdShowFailed(String value);

        void onAdShowStarted(String value);

        void onAdImpression(String value);

        void onAdDismissed(String value);

        void onAdRewarded(String value);

        void onAdLoaded(ILRDInfo info);

        void onInterstitialAdClosed(String value);

        void onRewardedAdLoaded();

        void onRewardedInterstitialAdLoaded();
    }

    // 应用开屏广告展示回调
    public interface AdCallback {
        void onAdClosed();

        void onAdFailedToShow();

        void onAdShowed();
    }

    // 应用开屏广告呈现器
    public interface AppOpenPresenter {
        void pause();

        void resume();

        boolean isReady();

        /**
         * The callback may be null, so implementations must check it before reporting close,
         * failure or display.
         */
        void show(@NonNull Activity activity, @NonNull String placement, @Nullable AdCallback callback);

        void loadAd();
    }

    // 广告展示回调
    public interface AdShowCallback {
        @Nullable
        Map<String, Object> getLocalExtraParameters();

        void onAdFailedToShow();

        void onAdShowed(AdInstance handle);
    }

    // 已展示广告的句柄
    public interface AdInstance {
        void show();

        void destroy();

        void pause();
    }

    // 广告展示器
    public interface AdShower {
        void showAd(Activity activity, ViewGroup container, String placement, @NonNull AdShowCallback callback);
    }

    // 原生广告呈现器
    public abstract static class NativeAdPresenter<NativeAd, NativeAdLoader, NativeAdView> implements NativeAdHolder {
        public NativeAd nativeAd;
        public NativeAdLoader nativeAdLoader;
        public NativeAdView nativeAdView;
        public NativeLoadCallback loadListener;

        @Override
        public final void show(@NonNull ViewGroup container, @NonNull AdViewLayout layout, @NonNull String scene, NativeShowCallback listener) {
            renderAd(container, layout, scene, listener);
        }

        // 保存加载到的广告，并在调试页面中展示
        public void onAdLoaded(@NonNull NativeAd nativeAd, NativeAdLoader nativeAdLoader, NativeAdView nativeAdView) {
            this.nativeAd = nativeAd;
            this.nativeAdLoader = nativeAdLoader;
            this.nativeAdView = nativeAdView;
            // The only load listener is the debug screen's.
            DebugNativeLoadCallback loadCallback = (DebugNativeLoadCallback) this.loadListener;
            AdsDebugActivity activity = loadCallback.activity;
            ViewGroup container = loadCallback.container;
            String scene = loadCallback.placement;
            container.setVisibility(View.VISIBLE);
            NativeAdHolder holder = activity.nativeAdRenderer;
            // Rendering goes through the debug activity's own nativeAdRenderer, which need not be
            // this presenter, using the debug native layout and its view IDs.
            holder.show(container, new AdViewLayout(R.layout.view_ads_native_1, R.id.tv_title, R.id.tv_body,
                    R.id.btn_cta, 0, R.id.iv_icon, R.id.v_mediaViewContainer, R.id.v_options), scene,
                    new AdsDebugNativeCallback(activity));
        }

        public abstract void renderAd(@NonNull ViewGroup container, @NonNull AdViewLayout layout, @NonNull String scene, NativeShowCallback listener);
    }

    // 可展示的原生广告
    public interface NativeAdHolder {
        void show(@NonNull ViewGroup container, @NonNull AdViewLayout layout, @NonNull String scene, NativeShowCallback listener);

        void destroy();
    }

    public interface NativeShowCallback {
        void onAdFailedToShow();
    }

    /**
     * Empty marker type; onAdLoaded casts it to DebugNativeLoadCallback to read the debug screen's
     * activity, container and placement.
     */
    public interface NativeLoadCallback {}

    // 原生广告加载器
    public interface NativePresenter {
        void pause();

        void resume();

        boolean isReady();

        /**
         * PresentNativeAdRunnable calls this when isReady is true, handing the loaded ad to the
         * waiting holder.
         */
        void consume(NativeAdHolder holder);

        void loadAd();
    }

    // 横幅广告呈现器
    public interface BannerPresenter {
        void pause();

        void resume();

        void loadAd();
    }

    // 激励广告回调
    public interface RewardedCallback {
        void onUserEarnedReward();

        void onAdClosed();

        void onAdFailedToShow();

        void onAdShowed();
    }

    // 激励广告呈现器
    public interface RewardedPresenter {
        void pause();

        void resume();

        boolean isReady();

        void show(@NonNull Activity activity, @NonNull String placement, @NonNull RewardedCallback callback);

        void loadAd();
    }

    // 插页广告关闭回调
    public interface AdCloseCallback {
        void onAdClosed();

        void onAdFailedToShow();

        void onAdShowed();
    }

    // 插页广告呈现器
    public interface InterstitialPresenter {
        void pause();

        void resume();

        boolean isReady();

        void show(@NonNull Activity activity, @NonNull String placement, @Nullable AdCloseCallback callback);

        void loadAd();
    }
}
