/*
 * Carries the scene of a banner impression reported by BannerAdListener; dispatching it passes
 * that scene to the listener's onAdShowStarted.
 */
package ads.admob;

import app.ads.core.AdManager.AdEventListener;
import app.ads.core.CallbackDispatcher.ListenerAction;

public final class AdImpressionEvent implements ListenerAction {
    public final String scene;

    @Override
    public final void dispatch(AdEventListener listener) {
        listener.onAdShowStarted(this.scene);
    }

    public AdImpressionEvent(String scene) {
        this.scene = scene;
    }

}
