/*
 * Each handler ignores its argument, so any callback, null included, is accepted without effect.
 */
package app.ads.core;

// AdManager.RewardedCallback 的默认实现：不做任何处理
public final class RewardedCallbackHelper {
    public static void onClosed(AdManager.RewardedCallback ignored) {
    }

    public static void onFailed(AdManager.RewardedCallback ignored) {
    }

    public static void onShown(AdManager.RewardedCallback ignored) {
    }
}
