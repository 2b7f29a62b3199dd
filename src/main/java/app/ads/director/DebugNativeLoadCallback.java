/*
 * Native load callback for the debug screen. It carries the activity, the container that holds the
 * placeholder and the placement name, each final and set once.
 */
package app.ads.director;

import android.view.ViewGroup;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdManager;

public final class DebugNativeLoadCallback implements AdManager.NativeLoadCallback {
    public final ViewGroup container;
    public final AdsDebugActivity activity;
    public final String placement;

    public DebugNativeLoadCallback(AdsDebugActivity adsDebugActivity, ViewGroup viewGroup, String str) {
        this.activity = adsDebugActivity;
        this.container = viewGroup;
        this.placement = str;
    }
}
