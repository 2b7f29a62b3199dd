/*
 * Immutable holder of per-format ad unit IDs plus the retry interval. getAdUnitId resolves a unit
 * for an AdType, with the app-open slot choosing between a primary and a fallback ID.
 * AdManager.isAdAvailable treats a null or empty result as unavailable, and AdRetryHelper
 * multiplies retryInterval into its backoff delay.
 */
package app.ads.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 广告配置类
 *
 * <p>该类用于存储广告服务的各种配置信息，包括不同类型广告的单元ID、
 * 重试间隔等。通过构造函数初始化所有必要的配置参数。</p>
 *
 * <p>主要功能：</p>
 * <ul>
 *     <li>存储各种广告类型的单元ID</li>
 *     <li>配置广告重试策略</li>
 *     <li>提供根据广告类型获取对应单元ID的方法</li>
 * </ul>
 *
 */
public class AdsConfig {

    // 插页广告单元ID
    public final String interstitialAdUnitId;
    // 激励广告单元ID
    public final String rewardedAdUnitId;
    // 原生广告单元ID
    public final String nativeAdUnitId;
    // 横幅广告单元ID
    public final String bannerAdUnitId;
    // 应用开屏广告单元ID
    public final String appOpenAdUnitId;
    // 应用开屏广告Admob备用单元ID
    public final String appOpenAdUnitIdAdmobFallback;
    // 应用开屏广告Admob始终备用标记
    public final boolean appOpenAdmobAlwaysFallback;
    // 回到前台时使用的Activity类
    public final Class<? extends Activity> backToFrontActivityClass;

    // 激励插页广告单元ID
    public final String rewardedInterstitialAdUnitId;

    // 重试间隔时间(毫秒)
    public final long retryInterval;

    /**
     * Every field is final and set only here, so a config never changes once built; arguments are
     * not validated, and null or empty IDs are stored as given and surface later as unavailable
     * ads.
     */
    public AdsConfig(String interstitialAdUnitId, String rewardedAdUnitId, String nativeAdUnitId,
                     String bannerAdUnitId, String appOpenAdUnitId, String appOpenAdUnitIdAdmobFallback,
                     boolean appOpenAdmobAlwaysFallback, Class<? extends Activity> backToFrontActivityClass,
                     String rewardedInterstitialAdUnitId, boolean backgroundLoading,
                     long retryInterval) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = backToFrontActivityClass;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        // Milliseconds, fed into AdRetryHelper's backoff; a value of zero makes every retry wait
        // only the random jitter.
        this.retryInterval = retryInterval;
    }

    /**
     * 获取指定广告类型的单元ID
     *
     * @param adType 广告类型
     * @return 对应广告类型的单元ID，如果类型不匹配则返回null
     */
    public String getAdUnitId(AdType adType) {
        // A null adType throws NullPointerException from the switch.
        switch (adType) {
            case Interstitial:
                return interstitialAdUnitId;
            case RewardedVideo:
                return rewardedAdUnitId;
            case Banner:
                return bannerAdUnitId;
            case Native:
                return nativeAdUnitId;
            case RewardedInterstitial:
                return rewardedInterstitialAdUnitId;
            case AppOpen:
                // When appOpenAdmobAlwaysFallback is true the fallback wins even if the primary is
                // set; otherwise the primary is used unless null or empty. Example: flag false,
                // primary empty, fallback set gives the fallback; flag false, primary set gives
                // the primary.
                return appOpenAdmobAlwaysFallback ?
                        appOpenAdUnitIdAdmobFallback :
                        (TextUtils.isEmpty(appOpenAdUnitId) ?
                                appOpenAdUnitIdAdmobFallback :
                                appOpenAdUnitId);
        }

        // Reached only for an ad type that has no case above.
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is concatenated as-is, so a null ID prints as the text null.
        return "AdsConfig{" +
                "interstitialAdUnitId='" + interstitialAdUnitId + '\'' +
                ", rewardedAdUnitId='" + rewardedAdUnitId + '\'' +
                ", nativeAdUnitId='" + nativeAdUnitId + '\'' +
                ", bannerAdUnitId='" + bannerAdUnitId + '\'' +
                ", appOpenAdUnitId='" + appOpenAdUnitId + '\'' +
                ", appOpenAdUnitId_AdmobFallback='" + appOpenAdUnitIdAdmobFallback + '\'' +
                ", appOpenAdmobAlwaysFallback='" + appOpenAdmobAlwaysFallback + '\'' +
                ", backToFontActivityClass='" + backToFrontActivityClass + '\'' +
                ", rewardedInterstitialAdUnitId='" + rewardedInterstitialAdUnitId + '\'' +
                ", backgroundLoading=" + false +
                ", retryInterval=" + retryInterval +
                '}';
    }
}
