/*
 * Listener action carrying an activity; dispatching it calls onActivityChanged on each listener,
 * as ActivityCallback does through the manager's dispatcher.
 */
package app.ads.core;

import android.app.Activity;

public final class ShowActivityCallback implements CallbackDispatcher.ListenerAction {

    public final Activity activity;

    public ShowActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener listener) {
        listener.onActivityChanged(this.activity);
    }
}
