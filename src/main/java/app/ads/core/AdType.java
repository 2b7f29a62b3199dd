/*
 * Ad formats used to pick unit IDs and report events; getDisplayName maps each to a label.
 */
package app.ads.core;

// 广告类型
public enum AdType {

    Interstitial(),
    RewardedVideo(),
    Banner(),
    Native(),
    AppOpen(),
    RewardedInterstitial();

    // 获取广告类型的显示名称
    // 根据当前enum实例的类型返回对应的显示名称字符串
    public String getDisplayName() {
        // Labels are not uniform: Interstitial reports as "Fullscreen" and AppOpen as "app_open",
        // so anything matching these strings must use them verbatim.
        if (this == AdType.Interstitial) {
            return "Fullscreen";
        }
        if (this == AdType.RewardedVideo) {
            return "Rewarded Video";
        }
        if (this == AdType.Banner) {
            return "Banner";
        }
        if (this == AdType.Native) {
            return "Native";
        }
        if (this == AdType.AppOpen) {
            return "app_open";
        }
        if (this == AdType.RewardedInterstitial) {
            return "RewardedInterstitial";
        }
        // Reached only if a constant without a branch above is added.
        return "Unknown";
    }
}
