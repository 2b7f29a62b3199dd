/*
 * Carries the scene of an app-open ad whose full-screen content was shown; dispatching it passes
 * that scene to the listener's onAdClicked.
 */
package ads.admob;

import app.ads.core.AdManager.AdEventListener;
import app.ads.core.CallbackDispatcher.ListenerAction;

public final class AdShowedEvent implements ListenerAction {

    public final String scene;

    @Override
    public final void dispatch(AdEventListener listener) {
        listener.onAdClicked(this.scene);
    }

    public AdShowedEvent(String scene) {
        this.scene = scene;
    }

}
