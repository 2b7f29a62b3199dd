/*
 * Logs native ad show failures to AdsDebugActivity's logger; the constructor does not store its
 * argument.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdManager;

public class AdsDebugNativeCallback implements AdManager.NativeShowCallback {
    public AdsDebugNativeCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.log.debug("onAdFailedToShow native ad");
    }

}
