package d.j.d;

import android.app.Application;
import android.content.Context;

import d.j.d.a0.r;

/**
 * Stand-in for the Firebase app under its obfuscated name: holds the application and hands out
 * its one component, remote config. Nothing is sent anywhere.
 */
public class h_2 {
    private static h_2 instance;

    private final Context application;
    public final Components g;

    h_2(Context application) {
        this.application = application;
        g = new Components(new r(application));
    }

    /** The app of the running application (a new one when the application was created anew). */
    public static synchronized h_2 b() {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
        if (instance == null || instance.application != application) {
            instance = new h_2(application);
        }
        return instance;
    }

    /** Checks that the app is not deleted; this one never is. */
    public void a() {
    }

    /** The app's components by type. */
    public static class Components {
        private final r remoteConfig;

        Components(r remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        public <T> T a(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
