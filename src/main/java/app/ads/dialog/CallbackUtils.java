package app.ads.dialog;

/**
 * Placeholder for spots that require an InterstitialCallback consumer but have nothing to do.
 */
public final class CallbackUtils {
    // Intentionally does nothing with the callback.
    public static void ignoreCallback(InterstitialAdHelper.InterstitialCallback callback) {
    }
}
