/*
 * Static hooks named for log levels and ad events, each taking an AdEventListener and sometimes a
 * string; none reads its arguments, so calling any of them has no effect and null values are
 * accepted.
 */
package app.ads.core;

/**
 * AdManager.AdEventListener 的空实现方法集合，所有方法都不做任何处理。
 */
public final class AdLogger {

    public static void logError(AdManager.AdEventListener listener, String event) {
    }

    public static void logEvent(AdManager.AdEventListener listener, String event) {

    }

    public static void logInfo(AdManager.AdEventListener listener, String message) {

    }

    public static void logDebug(AdManager.AdEventListener listener, String debugMessage) {

    }

    public static void logVerbose(AdManager.AdEventListener listener, String traceMessage) {

    }

    /**
     * Unlike most hooks here, logWarning and logShown take only the listener.
     */
    public static void logWarning(AdManager.AdEventListener listener) {

    }

    public static void logClosed(AdManager.AdEventListener listener, String event) {

    }

    public static void logShown(AdManager.AdEventListener listener) {

    }
}
