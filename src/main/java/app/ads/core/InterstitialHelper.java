package app.ads.core;

// AdManager.InterstitialCallback 的默认实现：不做任何处理
public final class InterstitialHelper {
    /**
     * These methods ignore their argument, including null, and have no side effects.
     */
    public static void onClosed(AdManager.InterstitialCallback ignored) {
    }

    public static void onFailed(AdManager.InterstitialCallback ignored) {
    }

    public static void onShown(AdManager.InterstitialCallback ignored) {
    }
}
