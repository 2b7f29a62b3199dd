/*
 * Holds one static onClose hook whose callback argument is never read.
 */
package app.ads.core;

// AdManager.AdCloseCallback 的默认实现：不做任何处理
public final class AdCloseHelper {
    public static void onClose(AdManager.AdCloseCallback ignored) {
    }
}
