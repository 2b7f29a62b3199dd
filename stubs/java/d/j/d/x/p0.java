package d.j.d.x;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message: {@link #k()} is its data, the string values of
 * the bundle it was delivered with.
 */
public final class p0 {
    private final Map<String, String> data = new HashMap<>();

    public p0(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
    }

    /** The message data. */
    public Map<String, String> k() {
        return data;
    }
}
