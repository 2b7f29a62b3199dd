/*
 * Holds registered AdEventListeners in a list and applies a given action to each, in list order.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.List;

// 将事件分发给所有已注册的广告事件监听器
public class CallbackDispatcher {
    public final List<AdManager.AdEventListener> listeners = new ArrayList<>();

    public interface ListenerAction {
        void dispatch(AdManager.AdEventListener listener);
    }

    public void dispatchAll(ListenerAction action) {
        if (listeners.isEmpty()) {
            return;
        }

        // Iterating the list directly means a listener that adds or removes listeners during
        // dispatch causes ConcurrentModificationException.
        for (AdManager.AdEventListener listener : listeners) {
            action.dispatch(listener);
        }
    }
}
