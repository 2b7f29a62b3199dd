/*
 * Carries a scene to each listener it is dispatched to and calls onAdClicked with it; the app-open
 * provider dispatches one when an ad is shown.
 */
package ads.max.provider;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class ShownEvent implements CallbackDispatcher.ListenerAction {
    public final String scene;

    public ShownEvent(String str) {
        this.scene = str;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener adEventListener) {
        adEventListener.onAdClicked(this.scene);
    }
}
