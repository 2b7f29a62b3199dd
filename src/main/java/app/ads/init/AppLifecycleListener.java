package app.ads.init;

import android.app.Application;

/**
 * App start, install, upgrade and remote config callbacks; LifecycleAdapter gives empty defaults
 * for all of them.
 */
public interface AppLifecycleListener {

    void onAppCreate(Application application);

    /**
     * @param versionCode current version code
     */
    void onFreshInstall(Application application, int versionCode);

    /**
     * @param lastVersionCode last version code
     * @param versionCode     current version code
     */
    void onVersionUpgrade(Application application, int lastVersionCode, int versionCode);

    void onRemoteConfigReady(Application application);

    void onRemoteConfigRefreshed(Application application);
}
