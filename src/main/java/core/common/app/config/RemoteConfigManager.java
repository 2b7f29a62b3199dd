package core.common.app.config;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import d.j.d.a0.k_2;

/**
 * Holds the remote-config client MainApplication sets up and the handler that applies the config.
 * The config is applied once, when it is first ready; every later fetch is reported as a refresh.
 */
public class RemoteConfigManager {

    /** Applies the config when it is first ready and passes on later refreshes. */
    public interface ConfigHandler {
        void apply();

        void refreshed();
    }

    /** When true, the config is applied at start-up only if the version id came from the remote. */
    public static volatile boolean checkRemoteVersion;
    public static volatile boolean initialized;
    public static volatile boolean configApplied;
    public static volatile ConfigHandler configHandler;
    public static volatile k_2 firebaseRemoteConfig;

    /** Fetches and activates the remote values; the handler hears of it on the main thread. */
    public static void refresh() {
        k_2 config = firebaseRemoteConfig;
        if (!initialized || config == null) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        config.b().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                RemoteLogs.logger.debug("Remote config fetched in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
                onConfigLoaded(true);
            }
        });
    }

    /** Applies the config the first time; a later fetch is passed on as a refresh. */
    static void onConfigLoaded(boolean fetched) {
        ConfigHandler handler = configHandler;
        if (handler == null) {
            return;
        }
        if (!configApplied) {
            handler.apply();
            configApplied = true;
        } else if (fetched) {
            handler.refreshed();
        }
    }
}
