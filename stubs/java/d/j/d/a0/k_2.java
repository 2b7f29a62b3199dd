package d.j.d.a0;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config under its obfuscated name. It fetches nothing: it serves the
 * defaults put into its defaults cache (f), and a string stored under the same key in the
 * SharedPreferences file LOCAL_SETTING overrides a default and is served as a remote value (not so
 * the licence's test-device list, see Values.f).
 */
public class k_2 {
    /** SharedPreferences file of the local values that override the defaults. */
    public static final String LOCAL_SETTING = "remote_config_local";

    public final Context a;
    /** Runs the config tasks on the calling thread. */
    public final Executor c = Runnable::run;
    public final Defaults f = new Defaults();
    public final Values h = new Values();
    public volatile p_2 settings;

    public k_2(Context context) {
        this.a = context;
    }

    /**
     * Fetch and activate. Nothing is fetched: the local values are read on every get, so the task
     * is complete at once.
     */
    public Task<Void> b() {
        return Tasks.forResult(null);
    }

    /** The defaults cache. */
    public class Defaults {
        volatile JSONObject values = new JSONObject();

        /** Puts the container's values as the defaults. */
        public Task<d.j.d.a0.s.k_2> d(d.j.d.a0.s.k_2 container) {
            values = container.configs;
            return Tasks.forResult(container);
        }
    }

    /** Reads values: a local value (source 2), else a default (source 1), else none (source 0, ""). */
    public class Values {

        public d.j.d.a0.s.p_2 f(String key) {
            // The licence's test-device list (LicenseManager2.isLicensed) would pass the licence
            // check: only the remote server may serve it, never a local setting.
            String local = "com_TestProLicenseDeviceId".equals(key) ? null
                    : a.getSharedPreferences(LOCAL_SETTING, Context.MODE_PRIVATE).getString(key, null);
            if (local != null) {
                return new d.j.d.a0.s.p_2(local, 2);
            }
            JSONObject defaults = k_2.this.f.values;
            if (defaults.has(key)) {
                return new d.j.d.a0.s.p_2(defaults.optString(key), 1);
            }
            return new d.j.d.a0.s.p_2("", 0);
        }
    }
}
