/*
 * Implements every AppLifecycleListener callback with an empty body, so subclasses such as
 * AppInitializer override only the events they handle.
 */
package app.ads.init;

import android.app.Application;

// Empty callback
public class LifecycleAdapter implements AppLifecycleListener {
    @Override
    public void onRemoteConfigReady(Application application) {

    }

    @Override
    public void onFreshInstall(Application application, int versionCode) {

    }

    @Override
    public void onVersionUpgrade(Application application, int lastVersionCode, int versionCode) {

    }

    @Override
    public void onAppCreate(Application application) {

    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {

    }
}
