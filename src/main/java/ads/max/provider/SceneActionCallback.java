/*
 * Carries one scene to listeners: when CallbackDispatcher runs it on an AdEventListener, that
 * listener's onAdShowStarted receives the stored scene.
 */
package ads.max.provider;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;

public final class SceneActionCallback implements CallbackDispatcher.ListenerAction {
    public final String scene;

    public SceneActionCallback(String str) {
        this.scene = str;
    }

    @Override
    public final void dispatch(AdManager.AdEventListener adEventListener) {
        adEventListener.onAdShowStarted(this.scene);
    }
}
