/*
 * Carries the scene of an app-open ad that was dismissed; dispatching it passes that scene to the
 * listener's onAdImpression.
 */
package ads.admob;

import app.ads.core.AdManager.AdEventListener;
import app.ads.core.CallbackDispatcher.ListenerAction;

public final class AdDismissedEvent implements ListenerAction {
    public final String scene;

    @Override
    public final void dispatch(AdEventListener listener) {
        listener.onAdImpression(this.scene);
    }

    public AdDismissedEvent(String scene) {
        this.scene = scene;
    }

}
