package app.ads.init;

import android.app.Application;
import android.content.SharedPreferences;

import app.storage.prefs.PrefStore;

/**
 * <p>A listener to notify the version upgrade, updating the version code and last version code.</p>
 */
public class VersionUpgradeListener extends LifecycleAdapter {

    @Override
    public void onFreshInstall(Application application, int versionCode) {
        // A fresh install records only the version it started on.
        PrefStore.setFreshInstallVersionCode(application, versionCode);
    }

    @Override
    public void onVersionUpgrade(Application application, int lastVersionCode, int versionCode) {
        // The current version goes to "version_code"; the previous one goes to
        // "last_version_code", which PrefStore.getLastVersionCode reads.
        PrefStore.setVersionCode(application, versionCode);

        // Set to the last code
        SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(application);
        // Without an editor the last version is not saved, but the sensors flag below is still
        // set.
        if (editor != null) {
            editor.putInt("last_version_code", lastVersionCode);
            editor.apply();
        }

        // Upgrades from versions before 2156 mark sensors data tracking as upgraded
        if (lastVersionCode < 2156) {
            PrefStore.setSensorsDataTrackUpgraded(application, true);
        }
    }
}
