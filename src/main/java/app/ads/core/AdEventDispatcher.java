package app.ads.core;

import java.util.Stack;

/**
 * Native ad presenters waiting for an ad: the next loaded native ad goes to the latest one.
 */
public class AdEventDispatcher {
    public static volatile AdEventDispatcher instance;

    public final Stack<AdManager.NativeAdHolder> presenters = new Stack<>();

    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the latest waiting presenter, or null when none waits.
     */
    public AdManager.NativeAdHolder pop() {
        return presenters.isEmpty() ? null : presenters.pop();
    }
}
