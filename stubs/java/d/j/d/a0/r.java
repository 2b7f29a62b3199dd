package d.j.d.a0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's remote-config component under its obfuscated name: one config per namespace. */
public class r {
    private final Context context;
    private final Map<String, k_2> configs = new HashMap<>();

    public r(Context context) {
        this.context = context;
    }

    public synchronized k_2 b(String namespace) {
        k_2 config = configs.get(namespace);
        if (config == null) {
            config = new k_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
